/*
 * Wraps SHA digest and HMAC routines in the shared crypto_jni library, with results written into
 * caller-supplied output arrays.
 */
package com.midavan.cryptolib;

public class SHALib {
    static {
        // Loading the same library again from the same class loader has no further effect.
        System.loadLibrary("crypto_jni");
    }

    /**
     * One method takes a type code, unlike the one-per-size HMAC methods below.
     */
    public native int SHAExecute( int nType, byte[] pbyInput, byte[] pbOutput, int nInputLen );

    public native int SHA160HMAC( byte[] pbyInput, int nInputLen, byte[] pbyKey, int keySize, byte[] pbOutput );
    public native int SHA256HMAC( byte[] pbyInput, int nInputLen, byte[] pbyKey, int keySize, byte[] pbOutput );
    public native int SHA384HMAC( byte[] pbyInput, int nInputLen, byte[] pbyKey, int keySize, byte[] pbOutput );
    public native int SHA512HMAC( byte[] pbyInput, int nInputLen, byte[] pbyKey, int keySize, byte[] pbOutput );


    public native int SHA256(byte[] pbyInput, int nLength, byte[] pbOutput,int[] pnOutput );

    public native String unimplementedStringFromJNI();
}
