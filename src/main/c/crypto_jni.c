#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <openssl/evp.h>
#include <openssl/provider.h>

#define F(c, m, ...) JNIEXPORT jint JNICALL Java_com_midavan_cryptolib_##c##_##m(JNIEnv *e, jobject o, __VA_ARGS__)

typedef struct {
	const EVP_CIPHER *c;
	int m, p, kl, il;
	unsigned char key[32], iv[16];
} state;

static state aes, des, tdes;

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *r)
{
	OSSL_PROVIDER_load(NULL, "legacy");
	OSSL_PROVIDER_load(NULL, "default");
	return JNI_VERSION_1_6;
}

static jint get(JNIEnv *e, jbyteArray a, jint n, unsigned char *d)
{
	if (n)
		(*e)->GetByteArrayRegion(e, a, 0, n, (jbyte *)d);
	return (*e)->ExceptionCheck(e) ? -1 : 0;
}

static jint init(state *s, const char *n, jint m, jint p, jint kl, jint il)
{
	const EVP_CIPHER *c = EVP_get_cipherbyname(n);
	if (!c || EVP_CIPHER_key_length(c) != kl || EVP_CIPHER_iv_length(c) != il || (m != 1 && m != 2))
		return -1;
	s->c = c, s->m = m, s->p = p, s->kl = kl, s->il = il;
	return 0;
}

static jint run(JNIEnv *e, state *s, jbyteArray in, jbyteArray out, jint n, jint room)
{
	EVP_CIPHER_CTX *x = EVP_CIPHER_CTX_new();
	unsigned char *b = malloc(2L * n + 32);
	int l, f, r = -1;
	if (b && s->c && !get(e, in, n, b) && EVP_CipherInit_ex(x, s->c, NULL, s->key, s->iv, s->m == 1)
	    && EVP_CIPHER_CTX_set_padding(x, s->p) && EVP_CipherUpdate(x, b + n, &l, b, n)
	    && EVP_CipherFinal_ex(x, b + n + l, &f) && l + f <= room)
		(*e)->SetByteArrayRegion(e, out, 0, r = l + f, (jbyte *)b + n);
	free(b);
	EVP_CIPHER_CTX_free(x);
	return r;
}

static jint put(JNIEnv *e, jintArray pn, jint r)
{
	(*e)->SetIntArrayRegion(e, pn, 0, 1, &r);
	return r < 0 ? -1 : 0;
}

static jint hash(JNIEnv *e, int mac, const char *h, jbyteArray in, jint n, jbyteArray k, jint kl, jbyteArray out)
{
	unsigned char *b = malloc(n + kl + 64L);
	size_t l;
	jint r = -1;
	if (b && !get(e, in, n, b) && !get(e, k, kl, b + n)
	    && (mac ? !!EVP_Q_mac(NULL, "HMAC", NULL, h, NULL, b + n, kl, b, n, b + n + kl, 64, &l)
		    : EVP_Q_digest(NULL, h, NULL, b, n, b + n + kl, &l)))
		(*e)->SetByteArrayRegion(e, out, 0, r = l, (jbyte *)b + n + kl);
	free(b);
	return r;
}

#define ONE(C, M, c, kl, ivec, il, ...) F(C, M, __VA_ARGS__, jbyteArray out, jintArray pn) \
{ \
	state s; \
	return put(e, pn, !init(&s, c, 1, 0, kl, il) && !get(e, k, kl, s.key) && !get(e, ivec, il, s.iv) \
		? run(e, &s, in, out, n, n) : -1); \
}
#define CBC(b) ONE(AESLib, AES##b##CBC, "aes-" #b "-cbc", b / 8, v, il, jbyteArray in, jbyteArray k, jint n, \
		jbyteArray v, jint il)
#define ECB(b) ONE(AESLib, AES##b##ECB, "aes-" #b "-ecb", kl, NULL, 0, jbyteArray in, jint n, jbyteArray k, jint kl)
#define TDES(t, c) ONE(DESLib, TDes##t##KeyECB, c, kl, NULL, 0, jbyteArray in, jint n, jint kl, jbyteArray k, jint v)
#define STEPS(C, P, s) \
F(C, P##InitKey, jbyteArray k) { return get(e, k, s.kl, s.key); } \
F(C, P##InitIV, jbyteArray v) { return get(e, v, s.il, s.iv); } \
F(C, P##Execute, jbyteArray in, jbyteArray out, jint n, jint r) { return run(e, &s, in, out, n, r); }
#define HMAC(b) F(SHALib, SHA##b##HMAC, jbyteArray in, jint n, jbyteArray k, jint kl, \
		jbyteArray out) { return hash(e, 1, b == 160 ? "SHA1" : "SHA" #b, in, n, k, kl, out); }

CBC(128) CBC(256) ECB(128) ECB(256) TDES(3, "des-ede3") TDES(2, "des-ede")
STEPS(AESLib, AES, aes) STEPS(DESLib, DES, des) STEPS(DESLib, TDES, tdes)
HMAC(160) HMAC(256) HMAC(384) HMAC(512)

F(AESLib, AESInitType, jint m, jint p, jint kl, jint il, jint t)
{
	char c[32];
	sprintf(c, "aes-%d-%s", kl * 8, t ? t == 1 ? "cbc" : "" : "ecb");
	return init(&aes, c, m, p, kl, il);
}

F(DESLib, DESInitType, jint m, jint p, jint kl, jint il)
{
	return init(&des, il ? "des-cbc" : "des-ecb", m, p, kl, il);
}

F(DESLib, TDESInitType, jint m, jint k, jint p, jint kl, jint il)
{
	char c[16];
	sprintf(c, "des-ede%s%s", k == 3 ? "3" : k == 2 ? "" : "x", il ? "-cbc" : "");
	return init(&tdes, c, m, p, kl, il);
}

F(SHALib, SHAExecute, jint t, jbyteArray in, jbyteArray out, jint n)
{
	char h[16];
	sprintf(h, "SHA%d", t == 160 ? 1 : t);
	return EVP_MD_get_size(EVP_get_digestbyname(h)) * 8 == t ? hash(e, 0, h, in, n, NULL, 0, out) : -1;
}

F(SHALib, SHA256, jbyteArray in, jint n, jbyteArray out, jintArray pn)
{
	return put(e, pn, hash(e, 0, "SHA256", in, n, NULL, 0, out));
}
