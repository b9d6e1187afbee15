/*
 * Static helpers for Base64 encoding, hashing and random values. Hashing takes a MessageDigest
 * from one of two FastThreadLocals, so each thread uses its own digest instance, and each call
 * resets it first. randomBytes builds on randomInt, which scales a SecureRandom double.
 */
package unnamed;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.handler.codec.base64.Base64;
import io.netty.util.CharsetUtil;
import io.netty.util.concurrent.FastThreadLocal;

import java.security.MessageDigest;
import java.security.SecureRandom;

/**
 * <p>密码工具类.
 *
 */
public final class CryptoUtil {

    public static final FastThreadLocal<MessageDigest> threadDigestA = new DigestLocalA();

    public static final FastThreadLocal<MessageDigest> threadDigestB = new DigestLocalB();

    private static final SecureRandom SECURE_RANDOM = new SecureRandom();


    public static String encodeBase64(byte[] input) {
        // The encoded buffer is turned into a UTF-8 string and then released, so only the String
        // leaves the method.
        ByteBuf picture = Base64.encode(Unpooled.wrappedBuffer(input));
        String encodeOut = picture.toString(CharsetUtil.UTF_8);
        picture.release();
        return encodeOut;
    }

    /**
     * 使用 threadDigestA 的 MessageDigest 计算摘要.
     * @param fileContent 待计算的数据
     * @return 哈希摘要计算串
     */
    public static byte[] hashWithA(byte[] fileContent) {
        MessageDigest d = threadDigestA.get();
        // The reset clears any partial state left on this thread's digest before the whole array
        // is digested.
        d.reset();
        return d.digest(fileContent);
    }

    /**
     * 使用 threadDigestB 的 MessageDigest 计算摘要.
     * @param fileContent 待计算的数据
     * @return 哈希摘要计算串
     */
    public static byte[] hashWithB(byte[] fileContent) {
        MessageDigest d2 = threadDigestB.get();
        d2.reset();
        return d2.digest(fileContent);
    }

    /**
     * Computes (int)(d * i1 + i) with d in [0,1), so i1 is a span rather than an upper bound. For
     * example, randomInt(0, 256) gives 0 to 255.
     */
    public static int randomInt(int i, int i1) {
        double d = SECURE_RANDOM.nextDouble();
        double d2 = i1;
        Double.isNaN(d2);
        double d3 = i;
        Double.isNaN(d3);
        return (int)(d * d2 + d3);
    }

    public static byte[] randomBytes(int lenth) {
        // A length of 0 returns an empty array, and a negative length throws
        // NegativeArraySizeException.
        byte[] result = new byte[lenth];
        for(int index = 0; index < lenth; index ++){
            // The byte cast turns 128 to 255 into -128 to -1.
            result[index] = (byte)randomInt(0,256);
        }
        return result;
    }

}
