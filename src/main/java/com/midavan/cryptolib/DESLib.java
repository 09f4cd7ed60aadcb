/*
 * Exposes DES and Triple-DES from the same crypto_jni native library through native methods only.
 * It offers separate Init and Execute steps for each cipher, plus one-shot Triple-DES ECB calls.
 */
package com.midavan.cryptolib;

public class DESLib {
    static {
        System.loadLibrary("crypto_jni");
    }

    public native int DESInitType( int nMode, int nPadding, int nKeyLen, int nIVLen );
    public native int DESInitKey( byte[] pbyKey );
    public native int DESInitIV( byte[] pbyIV );
    public native int DESExecute( byte[] pbyInput, byte[] pbOutput, int nInputLen, int pOutputLen );

    /**
     * The Triple-DES steps mirror the DES ones, with an extra nKeys parameter.
     */
    public native int TDESInitType( int nMode, int nKeys, int nPadding, int nKeyLen, int nIVLen );
    public native int TDESInitKey( byte[] pbyKey );
    public native int TDESInitIV( byte[] pbyIV );
    public native int TDESExecute( byte[] pbyInput, byte[] pbOutput, int nInputLen, int pOutputLen );

    /**
     * The int[] pnOutput lets native code write a value back, since Java passes int arguments by
     * value.
     */
    public native int TDes3KeyECB(byte[] pbyInput, int nLength, int nKeySize, byte[] pbyKey, int pbyIV, byte[] pbOutput, int[] pnOutput );

    public native int TDes2KeyECB(byte[] pbyInput, int nLength, int nKeySize, byte[] pbyKey, int pbyIV, byte[] pbOutput, int[] pnOutput );

    public native String unimplementedStringFromJNI();
}
