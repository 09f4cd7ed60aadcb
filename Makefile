INC := $(dir $(realpath $(shell which javac)))../include
CP := target:/usr/share/java/junit4.jar

test:
	javac -d target -cp $(CP) $(shell find src -name '*.java')
	gcc -shared -fPIC -I$(INC) -I$(INC)/linux -o target/libcrypto_jni.so src/main/c/crypto_jni.c -lcrypto
	java -Djava.library.path=target -cp $(CP) org.junit.runner.JUnitCore com.midavan.cryptolib.CryptoLibTest
