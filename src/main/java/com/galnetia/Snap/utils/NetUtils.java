/*
 * Finds a free port by trying a TCP connection to it: a port counts as used when the connect
 * succeeds and free when it fails.
 */
package com.galnetia.Snap.utils;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;

public class NetUtils {

	public static final int MIN_PORT = 1024;

	public static final int MAX_PORT = 65535;

	public static int getAvailablePort(String hostname, int startPort, int endPort) {

		// Scans downward from endPort; startPort itself is never tried, and 0 means none was
		// found.
		for (int i = endPort; i > startPort; i--) {
			if (!isLoclePortUsing(hostname, i)) {

				return i;

			}
		}
		return 0;
	}

	public static boolean isLoclePortUsing(String hostname, int port) {

		// Defaults to used, so an unresolvable host makes every port look taken.
		boolean flag = true;

		try {

			flag = isPortUsing(hostname, port);

		} catch (Exception e) {// Ignore

		}
		return flag;
	}

	public static boolean isPortUsing(String host, int port) throws UnknownHostException {
		boolean flag = false;
		InetAddress theAddress = InetAddress.getByName(host);
		try {
			Socket socket = new Socket(theAddress, port);
			try {
				socket.close();
			} catch (IOException closeError) {
			}
			return true;
		} catch (IOException e) {
		}
		return flag;
	}
}
