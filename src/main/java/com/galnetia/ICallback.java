/*
 * Callback interface that reports whether an operation finished with a flag.
 */
package com.galnetia;

public interface ICallback {
     void onFinsh(boolean isFlag);
}
