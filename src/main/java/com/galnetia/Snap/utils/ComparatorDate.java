/*
 * Sorts date strings newest first, parsing both with the format passed to the constructor.
 */
package com.galnetia.Snap.utils;

import cn.braravel.utils.LogUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;

public class ComparatorDate  implements Comparator {
	SimpleDateFormat format;
	public ComparatorDate(SimpleDateFormat format) {
		super();
		new SimpleDateFormat("yyyy/M/d H:mm:ss");
		this.format = format;
	}

	@Override
	public int compare(Object lhs, Object rhs) {
		String datalhs = (String) lhs;
		String datarhs = (String) rhs;
		try {
			java.util.Date d1 = format.parse(datalhs);
			java.util.Date d2 = format.parse(datarhs);
			if (d1.before(d2)) {
				return 1;
			}else if (d1.after(d2)) {
				return -1;
			}else{
				return 0;
			}
		} catch (ParseException e) {
			LogUtils.e(" ParseException " + e.toString());
		}
		return 0;
	}
}
