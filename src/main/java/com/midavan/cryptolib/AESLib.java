/*
 * Declares the AES entry points of the crypto_jni native library; every method here is native, so
 * the Java side only passes arrays and lengths across JNI. Callers either make one-shot CBC or ECB
 * calls or use the separate Init and Execute methods.
 */
package com.midavan.cryptolib;

public class AESLib {
    static {
        // Runs once when the class is initialized; a missing library raises UnsatisfiedLinkError,
        // and any later use of this class then fails.
        System.loadLibrary("crypto_jni");
    }

    public native int AES128CBC(byte[] pbyInput, byte[] pbyKey, int nLength, byte[] pbyIV, int nIVLen,
                                 byte[] pbOutput,int[] pnOutput );
    public native int AES128ECB(byte[] pbyInput, int nLength, byte[] pbyKey, int nKeySize,
                                 byte[] pbOutput,int[] pnOutput );
    public native int AES256CBC(byte[] pbyInput, byte[] pbyKey, int nLength, byte[] pbyIV, int nIVLen,
                                 byte[] pbOutput,int[] pnOutput );
    public native int AES256ECB(byte[] pbyInput, int nLength, byte[] pbyKey, int nKeySize,
                                 byte[] pbOutput,int[] pnOutput );

    /**
     * These Init calls pass no handle back, so any setup they do is held on the native side until
     * AESExecute.
     */
    public native int AESInitType( int nMode, int nPadding, int nKeyLen, int nIVLen, int nCipherType );
    public native int AESInitKey( byte[] pbyKey );
    public native int AESInitIV( byte[] pbyIV );
    public native int AESExecute( byte[] pbyInput, byte[] pbOutput, int nInputLen, int pOutputLen );

    public native String unimplementedStringFromJNI();
}
