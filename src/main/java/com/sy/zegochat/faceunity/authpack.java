/*
 * Rebuilds a fixed 1143-byte buffer at run time rather than holding it as a literal. A() walks the
 * buffer from index 0 to index 1142. At each index it tries the values in a small hard-coded range
 * until sha1_32 of the whole buffer equals a hard-coded 32-bit target. sha1_32 is the only hashing
 * step: it reads the first four bytes of a SHA-1 digest as a big-endian int. Each target covers
 * the whole buffer, and the bytes not yet set are still zero, so the searches only work when run
 * in index order. The only state is the local array, so each call starts over and returns a new
 * array.
 */
package com.sy.zegochat.faceunity;

import java.security.MessageDigest;

/**
 * Has only static methods and no fields, so nothing carries over between calls. Every call to A()
 * repeats all 1143 searches and allocates a new buffer.
 */
public class authpack {

    // Rebuilds the auth data one byte at a time: each byte is searched in its
    // range until the SHA-1 prefix of the whole buffer matches the expected value.
    public static byte[] A() {
        // Java zero-fills a new array, and the searches rely on that. When the loop for index k
        // hashes the buffer, indexes k+1 through 1142 still hold 0, so each target fits the
        // settled prefix followed by a zero tail. The length 1143 is hashed as part of the
        // content: with any other length every digest would change and no loop would find its
        // target.
        byte[] data = new byte[1143];
        // Range -128 to -111 holds 18 candidates, stored as the bit patterns 0x80 to 0x91
        // (unsigned 128 to 145). The loop writes a value, hashes and stops at the first match, so
        // the byte keeps the lowest value whose hash matches. If no value matches, nothing resets
        // the slot after the loop, and it keeps the last value written, here -111.
        for (int i = -128; i < -110; i++) {
            // The narrowing cast keeps the low eight bits of i. Every assigned value in this
            // method lies within -128..127, so the stored byte equals i numerically. Only the
            // unsigned reading differs: for a negative i it is i + 256, so -128 reads as 128.
            data[0] = (byte) i;
            // Only 32 of SHA-1's 160 bits are compared, so in principle two candidates could share
            // the prefix. The ascending loop order then decides the winner: the earlier value
            // breaks first.
            if (sha1_32(data) == 186581442) {
                // break leaves data[0] at the value that matched. The next loop writes only index
                // 1, so this choice is never revisited and becomes part of every later hash.
                break;
            }
        }

        // This loop has to run after the one for index 0. Its target fits a buffer whose index 0
        // already holds its final value. If the first search had settled on any other byte, none
        // of the 20 values here (33 to 52) could produce this hash except by chance.
        for (int i = 33; i < 53; i++) {
            data[1] = (byte) i;
            if (sha1_32(data) == 1344567998) {
                break;
            }
        }

        // Each try hashes all 1143 bytes, not just the settled prefix. With 23 candidates (31 to
        // 53 exclusive), this loop alone can feed up to 23 × 1143 = 26,289 bytes through SHA-1.
        for (int i = 31; i < 54; i++) {
            data[2] = (byte) i;
            if (sha1_32(data) == 1841806841) {
                break;
            }
        }

        // All 16 candidates (10 to 25) are positive, so the stored byte and its unsigned reading
        // are both i. In negative ranges such as the next few, the unsigned reading is i + 256.
        for (int i = 10; i < 26; i++) {
            data[3] = (byte) i;
            if (sha1_32(data) == 1338360101) {
                break;
            }
        }

        for (int i = 53; i < 61; i++) {
            data[4] = (byte) i;
            if (sha1_32(data) == 1048523807) {
                break;
            }
        }

        for (int i = 68; i < 78; i++) {
            data[5] = (byte) i;
            if (sha1_32(data) == 1155605670) {
                break;
            }
        }

        // -95 to -83 gives 13 candidates whose unsigned readings run from 161 to 173. They are
        // tried from the most negative upward, which is also ascending unsigned order within the
        // range.
        for (int i = -95; i < -82; i++) {
            data[6] = (byte) i;
            if (sha1_32(data) == -1764774177) {
                break;
            }
        }

        for (int i = 99; i < 108; i++) {
            data[7] = (byte) i;
            if (sha1_32(data) == 276165796) {
                break;
            }
        }

        // This range starts at 0. The first try writes 0, which the slot already held, so the
        // first digest here is simply the hash of the buffer as it stood after index 7 was
        // settled. The remaining six tries (1 to 6) change the slot.
        for (int i = 0; i < 7; i++) {
            data[8] = (byte) i;
            if (sha1_32(data) == 385291933) {
                break;
            }
        }

        for (int i = 66; i < 74; i++) {
            data[9] = (byte) i;
            if (sha1_32(data) == -1331273667) {
                break;
            }
        }

        for (int i = 76; i < 93; i++) {
            data[10] = (byte) i;
            if (sha1_32(data) == -470642144) {
                break;
            }
        }

        for (int i = 49; i < 53; i++) {
            data[11] = (byte) i;
            if (sha1_32(data) == 1196550304) {
                break;
            }
        }

        // The range crosses zero: -5 up to 16 gives 22 candidates. The order runs through the bit
        // patterns 0xFB, 0xFC, 0xFD, 0xFE, 0xFF and then 0x00 to 0x10, so high unsigned values are
        // tried before low ones.
        for (int i = -5; i < 17; i++) {
            data[12] = (byte) i;
            if (sha1_32(data) == -1737081572) {
                break;
            }
        }

        for (int i = -78; i < -50; i++) {
            data[13] = (byte) i;
            if (sha1_32(data) == 1799926950) {
                break;
            }
        }

        for (int i = 109; i < 123; i++) {
            data[14] = (byte) i;
            if (sha1_32(data) == 187488662) {
                break;
            }
        }

        for (int i = -75; i < -58; i++) {
            data[15] = (byte) i;
            if (sha1_32(data) == -1517387318) {
                break;
            }
        }

        for (int i = -128; i < -110; i++) {
            data[16] = (byte) i;
            if (sha1_32(data) == -1871193386) {
                break;
            }
        }

        for (int i = -64; i < -46; i++) {
            data[17] = (byte) i;
            if (sha1_32(data) == 642743270) {
                break;
            }
        }

        for (int i = 98; i < 117; i++) {
            data[18] = (byte) i;
            if (sha1_32(data) == 31860486) {
                break;
            }
        }

        for (int i = -119; i < -104; i++) {
            data[19] = (byte) i;
            if (sha1_32(data) == -593387779) {
                break;
            }
        }

        for (int i = -76; i < -51; i++) {
            data[20] = (byte) i;
            if (sha1_32(data) == -2083537713) {
                break;
            }
        }

        for (int i = 87; i < 97; i++) {
            data[21] = (byte) i;
            if (sha1_32(data) == -1131857329) {
                break;
            }
        }

        // Only 5 candidates, -128 to -124, starting at Byte.MIN_VALUE. At most five digests are
        // computed for this slot.
        for (int i = -128; i < -123; i++) {
            data[22] = (byte) i;
            if (sha1_32(data) == -1696531907) {
                break;
            }
        }

        for (int i = 82; i < 91; i++) {
            data[23] = (byte) i;
            if (sha1_32(data) == -58365990) {
                break;
            }
        }

        for (int i = -10; i < 14; i++) {
            data[24] = (byte) i;
            if (sha1_32(data) == -1676428463) {
                break;
            }
        }

        for (int i = 14; i < 23; i++) {
            data[25] = (byte) i;
            if (sha1_32(data) == 1321240027) {
                break;
            }
        }

        for (int i = -128; i < -115; i++) {
            data[26] = (byte) i;
            if (sha1_32(data) == 577202729) {
                break;
            }
        }

        for (int i = 24; i < 45; i++) {
            data[27] = (byte) i;
            if (sha1_32(data) == 2069287081) {
                break;
            }
        }

        // The exclusive bound 128 stops i at 127, which is Byte.MAX_VALUE, so the cast never
        // wraps. A bound of 129 would add a try of (byte) 128, which stores -128, a value outside
        // the intended 109..127 run.
        for (int i = 109; i < 128; i++) {
            data[28] = (byte) i;
            if (sha1_32(data) == -1209657046) {
                break;
            }
        }

        for (int i = 97; i < 107; i++) {
            data[29] = (byte) i;
            if (sha1_32(data) == -809439292) {
                break;
            }
        }

        for (int i = -128; i < -116; i++) {
            data[30] = (byte) i;
            if (sha1_32(data) == 2096537269) {
                break;
            }
        }

        for (int i = -87; i < -72; i++) {
            data[31] = (byte) i;
            if (sha1_32(data) == -844574660) {
                break;
            }
        }

        for (int i = 63; i < 87; i++) {
            data[32] = (byte) i;
            if (sha1_32(data) == 1830639267) {
                break;
            }
        }

        for (int i = -66; i < -56; i++) {
            data[33] = (byte) i;
            if (sha1_32(data) == 2080839012) {
                break;
            }
        }

        for (int i = -6; i < 10; i++) {
            data[34] = (byte) i;
            if (sha1_32(data) == 140227616) {
                break;
            }
        }

        for (int i = 61; i < 82; i++) {
            data[35] = (byte) i;
            if (sha1_32(data) == -692007846) {
                break;
            }
        }

        for (int i = 13; i < 33; i++) {
            data[36] = (byte) i;
            if (sha1_32(data) == 694111218) {
                break;
            }
        }

        for (int i = -3; i < 9; i++) {
            data[37] = (byte) i;
            if (sha1_32(data) == -1579481697) {
                break;
            }
        }

        for (int i = -22; i < -12; i++) {
            data[38] = (byte) i;
            if (sha1_32(data) == 1796746613) {
                break;
            }
        }

        for (int i = 91; i < 111; i++) {
            data[39] = (byte) i;
            if (sha1_32(data) == -1313156551) {
                break;
            }
        }

        for (int i = -61; i < -44; i++) {
            data[40] = (byte) i;
            if (sha1_32(data) == 753578370) {
                break;
            }
        }

        for (int i = -128; i < -119; i++) {
            data[41] = (byte) i;
            if (sha1_32(data) == -563465032) {
                break;
            }
        }

        for (int i = 119; i < 128; i++) {
            data[42] = (byte) i;
            if (sha1_32(data) == 576583233) {
                break;
            }
        }

        for (int i = -73; i < -54; i++) {
            data[43] = (byte) i;
            if (sha1_32(data) == 405258501) {
                break;
            }
        }

        // A two-value range (-35 and -34) costs at most two digests. If the first does not match,
        // the second value stays in place whether it matches or not.
        for (int i = -35; i < -33; i++) {
            data[44] = (byte) i;
            if (sha1_32(data) == 813965188) {
                break;
            }
        }

        for (int i = 47; i < 67; i++) {
            data[45] = (byte) i;
            if (sha1_32(data) == -1428390331) {
                break;
            }
        }

        for (int i = -45; i < -29; i++) {
            data[46] = (byte) i;
            if (sha1_32(data) == -1755827529) {
                break;
            }
        }

        for (int i = -96; i < -77; i++) {
            data[47] = (byte) i;
            if (sha1_32(data) == 1408047488) {
                break;
            }
        }

        for (int i = 5; i < 17; i++) {
            data[48] = (byte) i;
            if (sha1_32(data) == 900903534) {
                break;
            }
        }

        for (int i = -122; i < -108; i++) {
            data[49] = (byte) i;
            if (sha1_32(data) == 1322909964) {
                break;
            }
        }

        for (int i = 12; i < 25; i++) {
            data[50] = (byte) i;
            if (sha1_32(data) == -404294364) {
                break;
            }
        }

        for (int i = -28; i < -16; i++) {
            data[51] = (byte) i;
            if (sha1_32(data) == -1984910308) {
                break;
            }
        }

        for (int i = -128; i < -114; i++) {
            data[52] = (byte) i;
            if (sha1_32(data) == 1763559727) {
                break;
            }
        }

        for (int i = 50; i < 62; i++) {
            data[53] = (byte) i;
            if (sha1_32(data) == -785093177) {
                break;
            }
        }

        for (int i = -13; i < 0; i++) {
            data[54] = (byte) i;
            if (sha1_32(data) == -1982326589) {
                break;
            }
        }

        for (int i = -128; i < -110; i++) {
            data[55] = (byte) i;
            if (sha1_32(data) == 1442832560) {
                break;
            }
        }

        // Four candidates, 23 to 26. Narrow ranges like this dominate the run time less than the
        // wide ones, but each try still hashes the full buffer.
        for (int i = 23; i < 27; i++) {
            data[56] = (byte) i;
            if (sha1_32(data) == 47535579) {
                break;
            }
        }

        for (int i = 108; i < 113; i++) {
            data[57] = (byte) i;
            if (sha1_32(data) == -728685049) {
                break;
            }
        }

        for (int i = 97; i < 117; i++) {
            data[58] = (byte) i;
            if (sha1_32(data) == 452444357) {
                break;
            }
        }

        for (int i = -15; i < -2; i++) {
            data[59] = (byte) i;
            if (sha1_32(data) == -64081608) {
                break;
            }
        }

        for (int i = -115; i < -99; i++) {
            data[60] = (byte) i;
            if (sha1_32(data) == 118246831) {
                break;
            }
        }

        for (int i = -66; i < -51; i++) {
            data[61] = (byte) i;
            if (sha1_32(data) == 596517478) {
                break;
            }
        }

        for (int i = 9; i < 27; i++) {
            data[62] = (byte) i;
            if (sha1_32(data) == 1505267968) {
                break;
            }
        }

        for (int i = 5; i < 29; i++) {
            data[63] = (byte) i;
            if (sha1_32(data) == 1186540558) {
                break;
            }
        }

        for (int i = 112; i < 125; i++) {
            data[64] = (byte) i;
            if (sha1_32(data) == -128796912) {
                break;
            }
        }

        for (int i = -37; i < -30; i++) {
            data[65] = (byte) i;
            if (sha1_32(data) == -720694894) {
                break;
            }
        }

        for (int i = -128; i < -105; i++) {
            data[66] = (byte) i;
            if (sha1_32(data) == 2135108124) {
                break;
            }
        }

        for (int i = -88; i < -71; i++) {
            data[67] = (byte) i;
            if (sha1_32(data) == -1693507559) {
                break;
            }
        }

        for (int i = 113; i < 123; i++) {
            data[68] = (byte) i;
            if (sha1_32(data) == -1059313518) {
                break;
            }
        }

        for (int i = 118; i < 127; i++) {
            data[69] = (byte) i;
            if (sha1_32(data) == 1417620804) {
                break;
            }
        }

        for (int i = -88; i < -62; i++) {
            data[70] = (byte) i;
            if (sha1_32(data) == -1479373606) {
                break;
            }
        }

        // Twelve candidates from -6 to 5 cross zero. The seventh try writes 0, which restores the
        // buffer exactly as it was before this loop began.
        for (int i = -6; i < 6; i++) {
            data[71] = (byte) i;
            if (sha1_32(data) == -1053754840) {
                break;
            }
        }

        for (int i = -77; i < -51; i++) {
            data[72] = (byte) i;
            if (sha1_32(data) == 1779612730) {
                break;
            }
        }

        for (int i = -54; i < -38; i++) {
            data[73] = (byte) i;
            if (sha1_32(data) == 611468908) {
                break;
            }
        }

        for (int i = 96; i < 112; i++) {
            data[74] = (byte) i;
            if (sha1_32(data) == 1410597603) {
                break;
            }
        }

        for (int i = -38; i < -29; i++) {
            data[75] = (byte) i;
            if (sha1_32(data) == -2072215741) {
                break;
            }
        }

        for (int i = 27; i < 38; i++) {
            data[76] = (byte) i;
            if (sha1_32(data) == 2048192509) {
                break;
            }
        }

        for (int i = -10; i < -4; i++) {
            data[77] = (byte) i;
            if (sha1_32(data) == 1466723335) {
                break;
            }
        }

        for (int i = -68; i < -40; i++) {
            data[78] = (byte) i;
            if (sha1_32(data) == 860861311) {
                break;
            }
        }

        for (int i = -52; i < -27; i++) {
            data[79] = (byte) i;
            if (sha1_32(data) == 1442650858) {
                break;
            }
        }

        for (int i = 35; i < 44; i++) {
            data[80] = (byte) i;
            if (sha1_32(data) == -945778202) {
                break;
            }
        }

        for (int i = -128; i < -112; i++) {
            data[81] = (byte) i;
            if (sha1_32(data) == 975697734) {
                break;
            }
        }

        for (int i = -128; i < -124; i++) {
            data[82] = (byte) i;
            if (sha1_32(data) == 629801532) {
                break;
            }
        }

        for (int i = 40; i < 58; i++) {
            data[83] = (byte) i;
            if (sha1_32(data) == 1348752659) {
                break;
            }
        }

        for (int i = -32; i < -15; i++) {
            data[84] = (byte) i;
            if (sha1_32(data) == 369355274) {
                break;
            }
        }

        for (int i = 66; i < 83; i++) {
            data[85] = (byte) i;
            if (sha1_32(data) == -266774218) {
                break;
            }
        }

        for (int i = 78; i < 94; i++) {
            data[86] = (byte) i;
            if (sha1_32(data) == 2066642533) {
                break;
            }
        }

        for (int i = -128; i < -114; i++) {
            data[87] = (byte) i;
            if (sha1_32(data) == 304688328) {
                break;
            }
        }

        for (int i = -124; i < -106; i++) {
            data[88] = (byte) i;
            if (sha1_32(data) == -1361652735) {
                break;
            }
        }

        for (int i = -128; i < -113; i++) {
            data[89] = (byte) i;
            if (sha1_32(data) == 1857338443) {
                break;
            }
        }

        for (int i = -16; i < -7; i++) {
            data[90] = (byte) i;
            if (sha1_32(data) == -157824736) {
                break;
            }
        }

        for (int i = -91; i < -80; i++) {
            data[91] = (byte) i;
            if (sha1_32(data) == 1876483836) {
                break;
            }
        }

        for (int i = -6; i < 6; i++) {
            data[92] = (byte) i;
            if (sha1_32(data) == 2032643467) {
                break;
            }
        }

        for (int i = 47; i < 63; i++) {
            data[93] = (byte) i;
            if (sha1_32(data) == 1562032389) {
                break;
            }
        }

        for (int i = -64; i < -50; i++) {
            data[94] = (byte) i;
            if (sha1_32(data) == -1040307066) {
                break;
            }
        }

        for (int i = -128; i < -106; i++) {
            data[95] = (byte) i;
            if (sha1_32(data) == -1076735730) {
                break;
            }
        }

        for (int i = 102; i < 115; i++) {
            data[96] = (byte) i;
            if (sha1_32(data) == -1139891867) {
                break;
            }
        }

        for (int i = 117; i < 128; i++) {
            data[97] = (byte) i;
            if (sha1_32(data) == -2131435895) {
                break;
            }
        }

        for (int i = 67; i < 76; i++) {
            data[98] = (byte) i;
            if (sha1_32(data) == -1597114609) {
                break;
            }
        }

        for (int i = 70; i < 83; i++) {
            data[99] = (byte) i;
            if (sha1_32(data) == -1222789674) {
                break;
            }
        }

        for (int i = 69; i < 78; i++) {
            data[100] = (byte) i;
            if (sha1_32(data) == 1676678662) {
                break;
            }
        }

        for (int i = 62; i < 67; i++) {
            data[101] = (byte) i;
            if (sha1_32(data) == -1839633532) {
                break;
            }
        }

        for (int i = -81; i < -61; i++) {
            data[102] = (byte) i;
            if (sha1_32(data) == -1906494727) {
                break;
            }
        }

        for (int i = -10; i < 1; i++) {
            data[103] = (byte) i;
            if (sha1_32(data) == 1985343642) {
                break;
            }
        }

        for (int i = 76; i < 98; i++) {
            data[104] = (byte) i;
            if (sha1_32(data) == -792012239) {
                break;
            }
        }

        for (int i = -36; i < -30; i++) {
            data[105] = (byte) i;
            if (sha1_32(data) == 2040002278) {
                break;
            }
        }

        for (int i = 36; i < 49; i++) {
            data[106] = (byte) i;
            if (sha1_32(data) == 1398702888) {
                break;
            }
        }

        for (int i = -7; i < 13; i++) {
            data[107] = (byte) i;
            if (sha1_32(data) == 1398702888) {
                break;
            }
        }

        for (int i = 108; i < 115; i++) {
            data[108] = (byte) i;
            if (sha1_32(data) == 2122164735) {
                break;
            }
        }

        for (int i = 34; i < 47; i++) {
            data[109] = (byte) i;
            if (sha1_32(data) == -119567760) {
                break;
            }
        }

        for (int i = -68; i < -57; i++) {
            data[110] = (byte) i;
            if (sha1_32(data) == 755594916) {
                break;
            }
        }

        for (int i = -128; i < -113; i++) {
            data[111] = (byte) i;
            if (sha1_32(data) == 596677534) {
                break;
            }
        }

        for (int i = 93; i < 112; i++) {
            data[112] = (byte) i;
            if (sha1_32(data) == 1811946590) {
                break;
            }
        }

        for (int i = -61; i < -46; i++) {
            data[113] = (byte) i;
            if (sha1_32(data) == -863990027) {
                break;
            }
        }

        for (int i = 98; i < 122; i++) {
            data[114] = (byte) i;
            if (sha1_32(data) == -1357621800) {
                break;
            }
        }

        for (int i = -112; i < -106; i++) {
            data[115] = (byte) i;
            if (sha1_32(data) == -1142104461) {
                break;
            }
        }

        for (int i = 8; i < 15; i++) {
            data[116] = (byte) i;
            if (sha1_32(data) == 1701180387) {
                break;
            }
        }

        for (int i = -114; i < -104; i++) {
            data[117] = (byte) i;
            if (sha1_32(data) == 1120724832) {
                break;
            }
        }

        for (int i = -61; i < -48; i++) {
            data[118] = (byte) i;
            if (sha1_32(data) == -1279699743) {
                break;
            }
        }

        for (int i = 17; i < 41; i++) {
            data[119] = (byte) i;
            if (sha1_32(data) == -690761988) {
                break;
            }
        }

        for (int i = 87; i < 108; i++) {
            data[120] = (byte) i;
            if (sha1_32(data) == 1298756595) {
                break;
            }
        }

        for (int i = -77; i < -67; i++) {
            data[121] = (byte) i;
            if (sha1_32(data) == -269634300) {
                break;
            }
        }

        for (int i = 37; i < 57; i++) {
            data[122] = (byte) i;
            if (sha1_32(data) == 1054271769) {
                break;
            }
        }

        for (int i = -81; i < -58; i++) {
            data[123] = (byte) i;
            if (sha1_32(data) == 1594414123) {
                break;
            }
        }

        for (int i = 25; i < 39; i++) {
            data[124] = (byte) i;
            if (sha1_32(data) == 1583497894) {
                break;
            }
        }

        // A single-candidate range: i takes only the value 52. The slot ends as 52 whether or not
        // the one digest matches, so the comparison here cannot change the result.
        for (int i = 52; i < 53; i++) {
            data[125] = (byte) i;
            if (sha1_32(data) == 1674597579) {
                break;
            }
        }

        for (int i = -18; i < -4; i++) {
            data[126] = (byte) i;
            if (sha1_32(data) == -1748880574) {
                break;
            }
        }

        for (int i = 108; i < 122; i++) {
            data[127] = (byte) i;
            if (sha1_32(data) == -1982215217) {
                break;
            }
        }

        for (int i = -124; i < -105; i++) {
            data[128] = (byte) i;
            if (sha1_32(data) == 130425304) {
                break;
            }
        }

        for (int i = 37; i < 53; i++) {
            data[129] = (byte) i;
            if (sha1_32(data) == -257907717) {
                break;
            }
        }

        for (int i = 78; i < 92; i++) {
            data[130] = (byte) i;
            if (sha1_32(data) == -1498300856) {
                break;
            }
        }

        // 28 candidates, from 3 to 30, one of the wider searches near the start of the buffer. In
        // the worst case it runs 28 full digests before moving on.
        for (int i = 3; i < 31; i++) {
            data[131] = (byte) i;
            if (sha1_32(data) == -58539251) {
                break;
            }
        }

        for (int i = 27; i < 45; i++) {
            data[132] = (byte) i;
            if (sha1_32(data) == -1075507870) {
                break;
            }
        }

        for (int i = 79; i < 97; i++) {
            data[133] = (byte) i;
            if (sha1_32(data) == -1647457476) {
                break;
            }
        }

        for (int i = 43; i < 51; i++) {
            data[134] = (byte) i;
            if (sha1_32(data) == -1064284359) {
                break;
            }
        }

        for (int i = -117; i < -102; i++) {
            data[135] = (byte) i;
            if (sha1_32(data) == 1871033741) {
                break;
            }
        }

        for (int i = -126; i < -99; i++) {
            data[136] = (byte) i;
            if (sha1_32(data) == 2017691231) {
                break;
            }
        }

        for (int i = -34; i < -10; i++) {
            data[137] = (byte) i;
            if (sha1_32(data) == -623615098) {
                break;
            }
        }

        for (int i = 59; i < 79; i++) {
            data[138] = (byte) i;
            if (sha1_32(data) == -1693780069) {
                break;
            }
        }

        for (int i = -53; i < -37; i++) {
            data[139] = (byte) i;
            if (sha1_32(data) == 1697827891) {
                break;
            }
        }

        for (int i = -81; i < -75; i++) {
            data[140] = (byte) i;
            if (sha1_32(data) == 207677943) {
                break;
            }
        }

        for (int i = -89; i < -83; i++) {
            data[141] = (byte) i;
            if (sha1_32(data) == -922147283) {
                break;
            }
        }

        for (int i = -45; i < -37; i++) {
            data[142] = (byte) i;
            if (sha1_32(data) == -1462288792) {
                break;
            }
        }

        for (int i = 26; i < 45; i++) {
            data[143] = (byte) i;
            if (sha1_32(data) == 1824916715) {
                break;
            }
        }

        for (int i = -28; i < -4; i++) {
            data[144] = (byte) i;
            if (sha1_32(data) == -888326564) {
                break;
            }
        }

        for (int i = -21; i < -5; i++) {
            data[145] = (byte) i;
            if (sha1_32(data) == -1789760588) {
                break;
            }
        }

        for (int i = 35; i < 47; i++) {
            data[146] = (byte) i;
            if (sha1_32(data) == -1282722351) {
                break;
            }
        }

        for (int i = 42; i < 62; i++) {
            data[147] = (byte) i;
            if (sha1_32(data) == -1661743473) {
                break;
            }
        }

        for (int i = -95; i < -88; i++) {
            data[148] = (byte) i;
            if (sha1_32(data) == -1556995258) {
                break;
            }
        }

        for (int i = 65; i < 75; i++) {
            data[149] = (byte) i;
            if (sha1_32(data) == 382891707) {
                break;
            }
        }

        for (int i = -118; i < -106; i++) {
            data[150] = (byte) i;
            if (sha1_32(data) == 482466970) {
                break;
            }
        }

        for (int i = -65; i < -41; i++) {
            data[151] = (byte) i;
            if (sha1_32(data) == -720899895) {
                break;
            }
        }

        for (int i = 68; i < 96; i++) {
            data[152] = (byte) i;
            if (sha1_32(data) == 649656401) {
                break;
            }
        }

        for (int i = -120; i < -115; i++) {
            data[153] = (byte) i;
            if (sha1_32(data) == 1699441924) {
                break;
            }
        }

        for (int i = -57; i < -43; i++) {
            data[154] = (byte) i;
            if (sha1_32(data) == -672352903) {
                break;
            }
        }

        for (int i = -75; i < -63; i++) {
            data[155] = (byte) i;
            if (sha1_32(data) == 704500194) {
                break;
            }
        }

        for (int i = -100; i < -92; i++) {
            data[156] = (byte) i;
            if (sha1_32(data) == 1724821940) {
                break;
            }
        }

        for (int i = -36; i < -7; i++) {
            data[157] = (byte) i;
            if (sha1_32(data) == 951665894) {
                break;
            }
        }

        for (int i = 49; i < 64; i++) {
            data[158] = (byte) i;
            if (sha1_32(data) == 1394811489) {
                break;
            }
        }

        for (int i = -51; i < -43; i++) {
            data[159] = (byte) i;
            if (sha1_32(data) == -1302889256) {
                break;
            }
        }

        for (int i = 22; i < 45; i++) {
            data[160] = (byte) i;
            if (sha1_32(data) == 728145712) {
                break;
            }
        }

        for (int i = 38; i < 48; i++) {
            data[161] = (byte) i;
            if (sha1_32(data) == 1923867870) {
                break;
            }
        }

        for (int i = 52; i < 66; i++) {
            data[162] = (byte) i;
            if (sha1_32(data) == 2021756957) {
                break;
            }
        }

        for (int i = -33; i < -16; i++) {
            data[163] = (byte) i;
            if (sha1_32(data) == -8809449) {
                break;
            }
        }

        for (int i = -92; i < -75; i++) {
            data[164] = (byte) i;
            if (sha1_32(data) == 215508828) {
                break;
            }
        }

        for (int i = -28; i < -23; i++) {
            data[165] = (byte) i;
            if (sha1_32(data) == -610063627) {
                break;
            }
        }

        for (int i = 44; i < 50; i++) {
            data[166] = (byte) i;
            if (sha1_32(data) == 777418529) {
                break;
            }
        }

        for (int i = 111; i < 128; i++) {
            data[167] = (byte) i;
            if (sha1_32(data) == -1811117619) {
                break;
            }
        }

        for (int i = -35; i < -18; i++) {
            data[168] = (byte) i;
            if (sha1_32(data) == 1182147516) {
                break;
            }
        }

        for (int i = -45; i < -34; i++) {
            data[169] = (byte) i;
            if (sha1_32(data) == -586910651) {
                break;
            }
        }

        for (int i = -103; i < -78; i++) {
            data[170] = (byte) i;
            if (sha1_32(data) == -1349405795) {
                break;
            }
        }

        for (int i = -35; i < -5; i++) {
            data[171] = (byte) i;
            if (sha1_32(data) == 1556737214) {
                break;
            }
        }

        for (int i = -16; i < 12; i++) {
            data[172] = (byte) i;
            if (sha1_32(data) == -514375066) {
                break;
            }
        }

        for (int i = 14; i < 29; i++) {
            data[173] = (byte) i;
            if (sha1_32(data) == -1489967762) {
                break;
            }
        }

        for (int i = -114; i < -93; i++) {
            data[174] = (byte) i;
            if (sha1_32(data) == 356976301) {
                break;
            }
        }

        for (int i = -51; i < -23; i++) {
            data[175] = (byte) i;
            if (sha1_32(data) == 1175573127) {
                break;
            }
        }

        for (int i = 81; i < 98; i++) {
            data[176] = (byte) i;
            if (sha1_32(data) == -1301403625) {
                break;
            }
        }

        for (int i = 41; i < 70; i++) {
            data[177] = (byte) i;
            if (sha1_32(data) == 1477643297) {
                break;
            }
        }

        for (int i = -96; i < -77; i++) {
            data[178] = (byte) i;
            if (sha1_32(data) == 1233923701) {
                break;
            }
        }

        for (int i = -76; i < -55; i++) {
            data[179] = (byte) i;
            if (sha1_32(data) == 69101675) {
                break;
            }
        }

        for (int i = -105; i < -89; i++) {
            data[180] = (byte) i;
            if (sha1_32(data) == -1486135177) {
                break;
            }
        }

        for (int i = -52; i < -37; i++) {
            data[181] = (byte) i;
            if (sha1_32(data) == -690601402) {
                break;
            }
        }

        for (int i = -117; i < -101; i++) {
            data[182] = (byte) i;
            if (sha1_32(data) == -1476994980) {
                break;
            }
        }

        for (int i = 99; i < 115; i++) {
            data[183] = (byte) i;
            if (sha1_32(data) == 336678020) {
                break;
            }
        }

        for (int i = 59; i < 66; i++) {
            data[184] = (byte) i;
            if (sha1_32(data) == -628343429) {
                break;
            }
        }

        for (int i = -57; i < -43; i++) {
            data[185] = (byte) i;
            if (sha1_32(data) == 247188578) {
                break;
            }
        }

        for (int i = 52; i < 69; i++) {
            data[186] = (byte) i;
            if (sha1_32(data) == -1431706610) {
                break;
            }
        }

        for (int i = 6; i < 12; i++) {
            data[187] = (byte) i;
            if (sha1_32(data) == 145133074) {
                break;
            }
        }

        for (int i = -110; i < -90; i++) {
            data[188] = (byte) i;
            if (sha1_32(data) == -1633151320) {
                break;
            }
        }

        for (int i = 26; i < 38; i++) {
            data[189] = (byte) i;
            if (sha1_32(data) == -1067562192) {
                break;
            }
        }

        for (int i = 55; i < 78; i++) {
            data[190] = (byte) i;
            if (sha1_32(data) == 62933377) {
                break;
            }
        }

        for (int i = 42; i < 56; i++) {
            data[191] = (byte) i;
            if (sha1_32(data) == 535720193) {
                break;
            }
        }

        for (int i = 107; i < 127; i++) {
            data[192] = (byte) i;
            if (sha1_32(data) == 1574299416) {
                break;
            }
        }

        for (int i = -70; i < -62; i++) {
            data[193] = (byte) i;
            if (sha1_32(data) == 1339198130) {
                break;
            }
        }

        for (int i = -17; i < -1; i++) {
            data[194] = (byte) i;
            if (sha1_32(data) == -81488324) {
                break;
            }
        }

        for (int i = -124; i < -106; i++) {
            data[195] = (byte) i;
            if (sha1_32(data) == -1524086645) {
                break;
            }
        }

        for (int i = -45; i < -40; i++) {
            data[196] = (byte) i;
            if (sha1_32(data) == -586248398) {
                break;
            }
        }

        for (int i = -53; i < -33; i++) {
            data[197] = (byte) i;
            if (sha1_32(data) == 1763541267) {
                break;
            }
        }

        for (int i = -35; i < -28; i++) {
            data[198] = (byte) i;
            if (sha1_32(data) == 1835169589) {
                break;
            }
        }

        for (int i = 92; i < 107; i++) {
            data[199] = (byte) i;
            if (sha1_32(data) == -1598824878) {
                break;
            }
        }

        for (int i = 85; i < 101; i++) {
            data[200] = (byte) i;
            if (sha1_32(data) == 1724278454) {
                break;
            }
        }

        for (int i = -68; i < -49; i++) {
            data[201] = (byte) i;
            if (sha1_32(data) == 1496390496) {
                break;
            }
        }

        for (int i = 71; i < 94; i++) {
            data[202] = (byte) i;
            if (sha1_32(data) == -221253665) {
                break;
            }
        }

        for (int i = -126; i < -101; i++) {
            data[203] = (byte) i;
            if (sha1_32(data) == -1609411537) {
                break;
            }
        }

        for (int i = -128; i < -112; i++) {
            data[204] = (byte) i;
            if (sha1_32(data) == 1130373588) {
                break;
            }
        }

        for (int i = -81; i < -55; i++) {
            data[205] = (byte) i;
            if (sha1_32(data) == -818388487) {
                break;
            }
        }

        for (int i = -25; i < -8; i++) {
            data[206] = (byte) i;
            if (sha1_32(data) == 1809792980) {
                break;
            }
        }

        for (int i = -43; i < -35; i++) {
            data[207] = (byte) i;
            if (sha1_32(data) == 1880000196) {
                break;
            }
        }

        for (int i = 51; i < 69; i++) {
            data[208] = (byte) i;
            if (sha1_32(data) == -1663883289) {
                break;
            }
        }

        for (int i = 57; i < 70; i++) {
            data[209] = (byte) i;
            if (sha1_32(data) == 867626146) {
                break;
            }
        }

        // Again one candidate only. The loop runs once with i = 3, and data[210] ends as 3
        // whichever way the comparison goes.
        for (int i = 3; i < 4; i++) {
            data[210] = (byte) i;
            if (sha1_32(data) == -401664321) {
                break;
            }
        }

        for (int i = -17; i < -10; i++) {
            data[211] = (byte) i;
            if (sha1_32(data) == 419002137) {
                break;
            }
        }

        for (int i = -44; i < -35; i++) {
            data[212] = (byte) i;
            if (sha1_32(data) == 1106273994) {
                break;
            }
        }

        for (int i = -104; i < -84; i++) {
            data[213] = (byte) i;
            if (sha1_32(data) == -1418985115) {
                break;
            }
        }

        for (int i = 14; i < 32; i++) {
            data[214] = (byte) i;
            if (sha1_32(data) == 1910980604) {
                break;
            }
        }

        for (int i = 51; i < 76; i++) {
            data[215] = (byte) i;
            if (sha1_32(data) == 1750185463) {
                break;
            }
        }

        for (int i = -121; i < -107; i++) {
            data[216] = (byte) i;
            if (sha1_32(data) == 1247267130) {
                break;
            }
        }

        for (int i = 106; i < 124; i++) {
            data[217] = (byte) i;
            if (sha1_32(data) == 1800669588) {
                break;
            }
        }

        for (int i = 100; i < 115; i++) {
            data[218] = (byte) i;
            if (sha1_32(data) == -433870634) {
                break;
            }
        }

        for (int i = -67; i < -40; i++) {
            data[219] = (byte) i;
            if (sha1_32(data) == 99286514) {
                break;
            }
        }

        for (int i = 68; i < 82; i++) {
            data[220] = (byte) i;
            if (sha1_32(data) == 542665689) {
                break;
            }
        }

        for (int i = -24; i < -15; i++) {
            data[221] = (byte) i;
            if (sha1_32(data) == -1118321270) {
                break;
            }
        }

        for (int i = 69; i < 88; i++) {
            data[222] = (byte) i;
            if (sha1_32(data) == 300080056) {
                break;
            }
        }

        for (int i = -31; i < -7; i++) {
            data[223] = (byte) i;
            if (sha1_32(data) == -2014178086) {
                break;
            }
        }

        for (int i = 82; i < 104; i++) {
            data[224] = (byte) i;
            if (sha1_32(data) == 1420149198) {
                break;
            }
        }

        for (int i = -38; i < -18; i++) {
            data[225] = (byte) i;
            if (sha1_32(data) == -298503809) {
                break;
            }
        }

        for (int i = 16; i < 28; i++) {
            data[226] = (byte) i;
            if (sha1_32(data) == 1824930365) {
                break;
            }
        }

        for (int i = 94; i < 112; i++) {
            data[227] = (byte) i;
            if (sha1_32(data) == -1211139768) {
                break;
            }
        }

        for (int i = -69; i < -57; i++) {
            data[228] = (byte) i;
            if (sha1_32(data) == 1301323600) {
                break;
            }
        }

        for (int i = 76; i < 87; i++) {
            data[229] = (byte) i;
            if (sha1_32(data) == -1643046645) {
                break;
            }
        }

        for (int i = 6; i < 23; i++) {
            data[230] = (byte) i;
            if (sha1_32(data) == 673347920) {
                break;
            }
        }

        for (int i = -102; i < -84; i++) {
            data[231] = (byte) i;
            if (sha1_32(data) == 1964427567) {
                break;
            }
        }

        for (int i = -60; i < -33; i++) {
            data[232] = (byte) i;
            if (sha1_32(data) == -868134013) {
                break;
            }
        }

        for (int i = -7; i < 5; i++) {
            data[233] = (byte) i;
            if (sha1_32(data) == -2105668023) {
                break;
            }
        }

        for (int i = -117; i < -112; i++) {
            data[234] = (byte) i;
            if (sha1_32(data) == -341915752) {
                break;
            }
        }

        for (int i = 61; i < 86; i++) {
            data[235] = (byte) i;
            if (sha1_32(data) == -391251990) {
                break;
            }
        }

        for (int i = -93; i < -84; i++) {
            data[236] = (byte) i;
            if (sha1_32(data) == -36211773) {
                break;
            }
        }

        for (int i = -85; i < -76; i++) {
            data[237] = (byte) i;
            if (sha1_32(data) == -595204233) {
                break;
            }
        }

        for (int i = -56; i < -37; i++) {
            data[238] = (byte) i;
            if (sha1_32(data) == 10201380) {
                break;
            }
        }

        for (int i = 108; i < 123; i++) {
            data[239] = (byte) i;
            if (sha1_32(data) == -72424605) {
                break;
            }
        }

        for (int i = -89; i < -72; i++) {
            data[240] = (byte) i;
            if (sha1_32(data) == -297736511) {
                break;
            }
        }

        for (int i = 10; i < 34; i++) {
            data[241] = (byte) i;
            if (sha1_32(data) == 664210552) {
                break;
            }
        }

        for (int i = -49; i < -27; i++) {
            data[242] = (byte) i;
            if (sha1_32(data) == -1619302007) {
                break;
            }
        }

        for (int i = 114; i < 121; i++) {
            data[243] = (byte) i;
            if (sha1_32(data) == 1646682329) {
                break;
            }
        }

        for (int i = -14; i < -2; i++) {
            data[244] = (byte) i;
            if (sha1_32(data) == -998206725) {
                break;
            }
        }

        for (int i = -64; i < -47; i++) {
            data[245] = (byte) i;
            if (sha1_32(data) == 1802706762) {
                break;
            }
        }

        for (int i = 91; i < 107; i++) {
            data[246] = (byte) i;
            if (sha1_32(data) == 1468609790) {
                break;
            }
        }

        for (int i = 64; i < 82; i++) {
            data[247] = (byte) i;
            if (sha1_32(data) == 134911939) {
                break;
            }
        }

        for (int i = 26; i < 52; i++) {
            data[248] = (byte) i;
            if (sha1_32(data) == -352486704) {
                break;
            }
        }

        for (int i = 2; i < 23; i++) {
            data[249] = (byte) i;
            if (sha1_32(data) == 800403550) {
                break;
            }
        }

        for (int i = 52; i < 57; i++) {
            data[250] = (byte) i;
            if (sha1_32(data) == -51079577) {
                break;
            }
        }

        for (int i = -18; i < 3; i++) {
            data[251] = (byte) i;
            if (sha1_32(data) == -1271724491) {
                break;
            }
        }

        for (int i = 71; i < 83; i++) {
            data[252] = (byte) i;
            if (sha1_32(data) == 471951136) {
                break;
            }
        }

        for (int i = 83; i < 101; i++) {
            data[253] = (byte) i;
            if (sha1_32(data) == -1636211576) {
                break;
            }
        }

        for (int i = -19; i < -2; i++) {
            data[254] = (byte) i;
            if (sha1_32(data) == -683041207) {
                break;
            }
        }

        for (int i = 5; i < 19; i++) {
            data[255] = (byte) i;
            if (sha1_32(data) == -29138859) {
                break;
            }
        }

        // Starts at 0, like the search for index 8. Its first try hashes the same buffer as the
        // last successful try of the previous loop, because writing 0 leaves the slot unchanged.
        for (int i = 0; i < 12; i++) {
            data[256] = (byte) i;
            if (sha1_32(data) == -1865474946) {
                break;
            }
        }

        for (int i = 96; i < 111; i++) {
            data[257] = (byte) i;
            if (sha1_32(data) == -2037607032) {
                break;
            }
        }

        for (int i = -62; i < -33; i++) {
            data[258] = (byte) i;
            if (sha1_32(data) == 1133927764) {
                break;
            }
        }

        for (int i = 52; i < 72; i++) {
            data[259] = (byte) i;
            if (sha1_32(data) == 719530981) {
                break;
            }
        }

        for (int i = -26; i < -15; i++) {
            data[260] = (byte) i;
            if (sha1_32(data) == -633520570) {
                break;
            }
        }

        for (int i = 70; i < 80; i++) {
            data[261] = (byte) i;
            if (sha1_32(data) == -530076898) {
                break;
            }
        }

        for (int i = -92; i < -80; i++) {
            data[262] = (byte) i;
            if (sha1_32(data) == 994687373) {
                break;
            }
        }

        for (int i = -112; i < -93; i++) {
            data[263] = (byte) i;
            if (sha1_32(data) == -632570389) {
                break;
            }
        }

        for (int i = -59; i < -40; i++) {
            data[264] = (byte) i;
            if (sha1_32(data) == 1436773791) {
                break;
            }
        }

        for (int i = 81; i < 98; i++) {
            data[265] = (byte) i;
            if (sha1_32(data) == 1296791202) {
                break;
            }
        }

        for (int i = -84; i < -69; i++) {
            data[266] = (byte) i;
            if (sha1_32(data) == -1891632975) {
                break;
            }
        }

        for (int i = 1; i < 20; i++) {
            data[267] = (byte) i;
            if (sha1_32(data) == 745120995) {
                break;
            }
        }

        for (int i = -128; i < -113; i++) {
            data[268] = (byte) i;
            if (sha1_32(data) == 1314802090) {
                break;
            }
        }

        for (int i = 41; i < 48; i++) {
            data[269] = (byte) i;
            if (sha1_32(data) == -606579499) {
                break;
            }
        }

        for (int i = 107; i < 128; i++) {
            data[270] = (byte) i;
            if (sha1_32(data) == -96757651) {
                break;
            }
        }

        for (int i = -110; i < -87; i++) {
            data[271] = (byte) i;
            if (sha1_32(data) == 748733415) {
                break;
            }
        }

        for (int i = 37; i < 52; i++) {
            data[272] = (byte) i;
            if (sha1_32(data) == 944786083) {
                break;
            }
        }

        for (int i = 103; i < 127; i++) {
            data[273] = (byte) i;
            if (sha1_32(data) == 815672350) {
                break;
            }
        }

        for (int i = -128; i < -117; i++) {
            data[274] = (byte) i;
            if (sha1_32(data) == -1528418057) {
                break;
            }
        }

        for (int i = -43; i < -20; i++) {
            data[275] = (byte) i;
            if (sha1_32(data) == 234040638) {
                break;
            }
        }

        for (int i = -86; i < -82; i++) {
            data[276] = (byte) i;
            if (sha1_32(data) == -317092100) {
                break;
            }
        }

        for (int i = -7; i < 13; i++) {
            data[277] = (byte) i;
            if (sha1_32(data) == 1061093833) {
                break;
            }
        }

        for (int i = 16; i < 26; i++) {
            data[278] = (byte) i;
            if (sha1_32(data) == -940321623) {
                break;
            }
        }

        for (int i = -115; i < -96; i++) {
            data[279] = (byte) i;
            if (sha1_32(data) == 1186619705) {
                break;
            }
        }

        for (int i = -106; i < -99; i++) {
            data[280] = (byte) i;
            if (sha1_32(data) == 217835609) {
                break;
            }
        }

        for (int i = -55; i < -38; i++) {
            data[281] = (byte) i;
            if (sha1_32(data) == -1666135973) {
                break;
            }
        }

        for (int i = 29; i < 45; i++) {
            data[282] = (byte) i;
            if (sha1_32(data) == -1169188381) {
                break;
            }
        }

        for (int i = 7; i < 37; i++) {
            data[283] = (byte) i;
            if (sha1_32(data) == -1534801102) {
                break;
            }
        }

        for (int i = -102; i < -98; i++) {
            data[284] = (byte) i;
            if (sha1_32(data) == 897040501) {
                break;
            }
        }

        for (int i = 68; i < 97; i++) {
            data[285] = (byte) i;
            if (sha1_32(data) == 576560363) {
                break;
            }
        }

        for (int i = -54; i < -40; i++) {
            data[286] = (byte) i;
            if (sha1_32(data) == -364041961) {
                break;
            }
        }

        for (int i = -64; i < -55; i++) {
            data[287] = (byte) i;
            if (sha1_32(data) == -1835187858) {
                break;
            }
        }

        for (int i = -53; i < -35; i++) {
            data[288] = (byte) i;
            if (sha1_32(data) == -1625420337) {
                break;
            }
        }

        for (int i = 20; i < 32; i++) {
            data[289] = (byte) i;
            if (sha1_32(data) == 1245404168) {
                break;
            }
        }

        for (int i = -10; i < -1; i++) {
            data[290] = (byte) i;
            if (sha1_32(data) == 164984788) {
                break;
            }
        }

        for (int i = 20; i < 36; i++) {
            data[291] = (byte) i;
            if (sha1_32(data) == 1321865031) {
                break;
            }
        }

        for (int i = 26; i < 35; i++) {
            data[292] = (byte) i;
            if (sha1_32(data) == 1315400285) {
                break;
            }
        }

        // Two candidates, -68 and -67. In the unsigned reading these are 188 and 189.
        for (int i = -68; i < -66; i++) {
            data[293] = (byte) i;
            if (sha1_32(data) == -118534450) {
                break;
            }
        }

        for (int i = 88; i < 100; i++) {
            data[294] = (byte) i;
            if (sha1_32(data) == 349992282) {
                break;
            }
        }

        for (int i = 119; i < 126; i++) {
            data[295] = (byte) i;
            if (sha1_32(data) == 590166963) {
                break;
            }
        }

        for (int i = -95; i < -90; i++) {
            data[296] = (byte) i;
            if (sha1_32(data) == 1805437343) {
                break;
            }
        }

        for (int i = 100; i < 110; i++) {
            data[297] = (byte) i;
            if (sha1_32(data) == -1472943527) {
                break;
            }
        }

        // Covers the top three byte values, 125, 126 and 127. The bound 128 again stops just short
        // of wrapping.
        for (int i = 125; i < 128; i++) {
            data[298] = (byte) i;
            if (sha1_32(data) == -1313343540) {
                break;
            }
        }

        for (int i = 73; i < 88; i++) {
            data[299] = (byte) i;
            if (sha1_32(data) == 1019667410) {
                break;
            }
        }

        for (int i = -27; i < -12; i++) {
            data[300] = (byte) i;
            if (sha1_32(data) == 61127591) {
                break;
            }
        }

        // A single candidate, -17. The byte is set once, hashed once, and kept whatever the
        // result.
        for (int i = -17; i < -16; i++) {
            data[301] = (byte) i;
            if (sha1_32(data) == -377810642) {
                break;
            }
        }

        for (int i = 2; i < 25; i++) {
            data[302] = (byte) i;
            if (sha1_32(data) == 1818954325) {
                break;
            }
        }

        for (int i = 89; i < 104; i++) {
            data[303] = (byte) i;
            if (sha1_32(data) == 393668245) {
                break;
            }
        }

        for (int i = -100; i < -82; i++) {
            data[304] = (byte) i;
            if (sha1_32(data) == -837913098) {
                break;
            }
        }

        for (int i = 62; i < 89; i++) {
            data[305] = (byte) i;
            if (sha1_32(data) == -100787476) {
                break;
            }
        }

        for (int i = 74; i < 88; i++) {
            data[306] = (byte) i;
            if (sha1_32(data) == 75878822) {
                break;
            }
        }

        for (int i = 106; i < 111; i++) {
            data[307] = (byte) i;
            if (sha1_32(data) == 43089753) {
                break;
            }
        }

        for (int i = -36; i < -21; i++) {
            data[308] = (byte) i;
            if (sha1_32(data) == 370334838) {
                break;
            }
        }

        for (int i = 83; i < 90; i++) {
            data[309] = (byte) i;
            if (sha1_32(data) == 826631539) {
                break;
            }
        }

        for (int i = 67; i < 90; i++) {
            data[310] = (byte) i;
            if (sha1_32(data) == -441022463) {
                break;
            }
        }

        for (int i = 107; i < 117; i++) {
            data[311] = (byte) i;
            if (sha1_32(data) == -1249769100) {
                break;
            }
        }

        for (int i = 105; i < 128; i++) {
            data[312] = (byte) i;
            if (sha1_32(data) == -411538379) {
                break;
            }
        }

        for (int i = -6; i < -2; i++) {
            data[313] = (byte) i;
            if (sha1_32(data) == -266671939) {
                break;
            }
        }

        for (int i = -73; i < -51; i++) {
            data[314] = (byte) i;
            if (sha1_32(data) == -75219875) {
                break;
            }
        }

        // One candidate, -39, stored as unsigned 217. The loop body runs exactly once.
        for (int i = -39; i < -38; i++) {
            data[315] = (byte) i;
            if (sha1_32(data) == 782502032) {
                break;
            }
        }

        for (int i = 11; i < 33; i++) {
            data[316] = (byte) i;
            if (sha1_32(data) == -22813051) {
                break;
            }
        }

        for (int i = -94; i < -87; i++) {
            data[317] = (byte) i;
            if (sha1_32(data) == 1215407550) {
                break;
            }
        }

        for (int i = -105; i < -83; i++) {
            data[318] = (byte) i;
            if (sha1_32(data) == -1669594870) {
                break;
            }
        }

        for (int i = 83; i < 110; i++) {
            data[319] = (byte) i;
            if (sha1_32(data) == 1649439047) {
                break;
            }
        }

        for (int i = -20; i < -6; i++) {
            data[320] = (byte) i;
            if (sha1_32(data) == 1430108079) {
                break;
            }
        }

        for (int i = -115; i < -99; i++) {
            data[321] = (byte) i;
            if (sha1_32(data) == -559873144) {
                break;
            }
        }

        for (int i = -104; i < -99; i++) {
            data[322] = (byte) i;
            if (sha1_32(data) == 967751092) {
                break;
            }
        }

        for (int i = 99; i < 113; i++) {
            data[323] = (byte) i;
            if (sha1_32(data) == 304049710) {
                break;
            }
        }

        for (int i = 55; i < 66; i++) {
            data[324] = (byte) i;
            if (sha1_32(data) == -815590907) {
                break;
            }
        }

        for (int i = 53; i < 77; i++) {
            data[325] = (byte) i;
            if (sha1_32(data) == -451168334) {
                break;
            }
        }

        for (int i = -22; i < -12; i++) {
            data[326] = (byte) i;
            if (sha1_32(data) == 1151295315) {
                break;
            }
        }

        for (int i = -128; i < -115; i++) {
            data[327] = (byte) i;
            if (sha1_32(data) == 1086096337) {
                break;
            }
        }

        for (int i = -31; i < -10; i++) {
            data[328] = (byte) i;
            if (sha1_32(data) == -398538436) {
                break;
            }
        }

        for (int i = -2; i < 7; i++) {
            data[329] = (byte) i;
            if (sha1_32(data) == 1733117557) {
                break;
            }
        }

        for (int i = 69; i < 74; i++) {
            data[330] = (byte) i;
            if (sha1_32(data) == -1496452755) {
                break;
            }
        }

        for (int i = 107; i < 117; i++) {
            data[331] = (byte) i;
            if (sha1_32(data) == 1952966905) {
                break;
            }
        }

        for (int i = -128; i < -114; i++) {
            data[332] = (byte) i;
            if (sha1_32(data) == -981240414) {
                break;
            }
        }

        for (int i = 88; i < 109; i++) {
            data[333] = (byte) i;
            if (sha1_32(data) == -312474476) {
                break;
            }
        }

        for (int i = 69; i < 87; i++) {
            data[334] = (byte) i;
            if (sha1_32(data) == 96125762) {
                break;
            }
        }

        for (int i = -71; i < -62; i++) {
            data[335] = (byte) i;
            if (sha1_32(data) == -420613654) {
                break;
            }
        }

        for (int i = 111; i < 128; i++) {
            data[336] = (byte) i;
            if (sha1_32(data) == -1200534307) {
                break;
            }
        }

        for (int i = 95; i < 122; i++) {
            data[337] = (byte) i;
            if (sha1_32(data) == 1081209447) {
                break;
            }
        }

        for (int i = 75; i < 102; i++) {
            data[338] = (byte) i;
            if (sha1_32(data) == -136582755) {
                break;
            }
        }

        for (int i = 89; i < 110; i++) {
            data[339] = (byte) i;
            if (sha1_32(data) == -225475123) {
                break;
            }
        }

        for (int i = 69; i < 88; i++) {
            data[340] = (byte) i;
            if (sha1_32(data) == -223291648) {
                break;
            }
        }

        for (int i = -114; i < -97; i++) {
            data[341] = (byte) i;
            if (sha1_32(data) == -778218885) {
                break;
            }
        }

        for (int i = -117; i < -89; i++) {
            data[342] = (byte) i;
            if (sha1_32(data) == -56051485) {
                break;
            }
        }

        for (int i = -115; i < -107; i++) {
            data[343] = (byte) i;
            if (sha1_32(data) == 755627918) {
                break;
            }
        }

        for (int i = 30; i < 46; i++) {
            data[344] = (byte) i;
            if (sha1_32(data) == 518200310) {
                break;
            }
        }

        for (int i = -35; i < -17; i++) {
            data[345] = (byte) i;
            if (sha1_32(data) == 78657733) {
                break;
            }
        }

        for (int i = 13; i < 31; i++) {
            data[346] = (byte) i;
            if (sha1_32(data) == -452374040) {
                break;
            }
        }

        for (int i = -105; i < -97; i++) {
            data[347] = (byte) i;
            if (sha1_32(data) == -1619437617) {
                break;
            }
        }

        for (int i = 59; i < 71; i++) {
            data[348] = (byte) i;
            if (sha1_32(data) == -165933745) {
                break;
            }
        }

        for (int i = 66; i < 90; i++) {
            data[349] = (byte) i;
            if (sha1_32(data) == -1697089515) {
                break;
            }
        }

        for (int i = 92; i < 109; i++) {
            data[350] = (byte) i;
            if (sha1_32(data) == 353442825) {
                break;
            }
        }

        for (int i = 25; i < 54; i++) {
            data[351] = (byte) i;
            if (sha1_32(data) == -405314314) {
                break;
            }
        }

        for (int i = -3; i < 13; i++) {
            data[352] = (byte) i;
            if (sha1_32(data) == -1923901659) {
                break;
            }
        }

        for (int i = 93; i < 112; i++) {
            data[353] = (byte) i;
            if (sha1_32(data) == -389398874) {
                break;
            }
        }

        for (int i = 49; i < 61; i++) {
            data[354] = (byte) i;
            if (sha1_32(data) == 2002745874) {
                break;
            }
        }

        for (int i = -1; i < 17; i++) {
            data[355] = (byte) i;
            if (sha1_32(data) == -1014010691) {
                break;
            }
        }

        for (int i = -14; i < 7; i++) {
            data[356] = (byte) i;
            if (sha1_32(data) == 521629215) {
                break;
            }
        }

        for (int i = -108; i < -95; i++) {
            data[357] = (byte) i;
            if (sha1_32(data) == 81163780) {
                break;
            }
        }

        for (int i = 99; i < 103; i++) {
            data[358] = (byte) i;
            if (sha1_32(data) == 1157401484) {
                break;
            }
        }

        for (int i = -38; i < -29; i++) {
            data[359] = (byte) i;
            if (sha1_32(data) == -1355697697) {
                break;
            }
        }

        for (int i = 103; i < 113; i++) {
            data[360] = (byte) i;
            if (sha1_32(data) == -1388067326) {
                break;
            }
        }

        for (int i = -128; i < -114; i++) {
            data[361] = (byte) i;
            if (sha1_32(data) == -1636064042) {
                break;
            }
        }

        for (int i = 63; i < 86; i++) {
            data[362] = (byte) i;
            if (sha1_32(data) == -1625221018) {
                break;
            }
        }

        for (int i = -36; i < -12; i++) {
            data[363] = (byte) i;
            if (sha1_32(data) == -1765004071) {
                break;
            }
        }

        for (int i = -79; i < -64; i++) {
            data[364] = (byte) i;
            if (sha1_32(data) == -2052260697) {
                break;
            }
        }

        for (int i = 61; i < 83; i++) {
            data[365] = (byte) i;
            if (sha1_32(data) == 2107240524) {
                break;
            }
        }

        for (int i = 59; i < 64; i++) {
            data[366] = (byte) i;
            if (sha1_32(data) == -1451762440) {
                break;
            }
        }

        for (int i = 38; i < 43; i++) {
            data[367] = (byte) i;
            if (sha1_32(data) == -1386162514) {
                break;
            }
        }

        for (int i = -58; i < -45; i++) {
            data[368] = (byte) i;
            if (sha1_32(data) == 1728677591) {
                break;
            }
        }

        for (int i = 66; i < 77; i++) {
            data[369] = (byte) i;
            if (sha1_32(data) == 852926849) {
                break;
            }
        }

        for (int i = -6; i < 10; i++) {
            data[370] = (byte) i;
            if (sha1_32(data) == 1251788649) {
                break;
            }
        }

        // One candidate, -126, stored as 0x82. As with the other one-value ranges, the comparison
        // has no effect on what is stored.
        for (int i = -126; i < -125; i++) {
            data[371] = (byte) i;
            if (sha1_32(data) == 102270653) {
                break;
            }
        }

        for (int i = -49; i < -32; i++) {
            data[372] = (byte) i;
            if (sha1_32(data) == 1048225226) {
                break;
            }
        }

        for (int i = 110; i < 128; i++) {
            data[373] = (byte) i;
            if (sha1_32(data) == 28269510) {
                break;
            }
        }

        for (int i = -63; i < -38; i++) {
            data[374] = (byte) i;
            if (sha1_32(data) == -1730793592) {
                break;
            }
        }

        for (int i = 28; i < 47; i++) {
            data[375] = (byte) i;
            if (sha1_32(data) == 85559081) {
                break;
            }
        }

        for (int i = -116; i < -98; i++) {
            data[376] = (byte) i;
            if (sha1_32(data) == 181392323) {
                break;
            }
        }

        for (int i = -128; i < -109; i++) {
            data[377] = (byte) i;
            if (sha1_32(data) == -562993649) {
                break;
            }
        }

        for (int i = 92; i < 108; i++) {
            data[378] = (byte) i;
            if (sha1_32(data) == -622652926) {
                break;
            }
        }

        for (int i = 67; i < 83; i++) {
            data[379] = (byte) i;
            if (sha1_32(data) == -224500393) {
                break;
            }
        }

        for (int i = 26; i < 45; i++) {
            data[380] = (byte) i;
            if (sha1_32(data) == 1583193464) {
                break;
            }
        }

        for (int i = -74; i < -63; i++) {
            data[381] = (byte) i;
            if (sha1_32(data) == -1020557933) {
                break;
            }
        }

        for (int i = 113; i < 128; i++) {
            data[382] = (byte) i;
            if (sha1_32(data) == 201060442) {
                break;
            }
        }

        for (int i = 40; i < 52; i++) {
            data[383] = (byte) i;
            if (sha1_32(data) == -318987990) {
                break;
            }
        }

        for (int i = -93; i < -78; i++) {
            data[384] = (byte) i;
            if (sha1_32(data) == -903370140) {
                break;
            }
        }

        for (int i = -45; i < -18; i++) {
            data[385] = (byte) i;
            if (sha1_32(data) == -1044875328) {
                break;
            }
        }

        // One of the widest searches: -107 to -78 gives 30 candidates. Since every digest covers
        // all 1143 bytes, this single slot can cost up to 34,290 hashed bytes.
        for (int i = -107; i < -77; i++) {
            data[386] = (byte) i;
            if (sha1_32(data) == 684515138) {
                break;
            }
        }

        for (int i = -46; i < -33; i++) {
            data[387] = (byte) i;
            if (sha1_32(data) == 1603528844) {
                break;
            }
        }

        for (int i = -48; i < -26; i++) {
            data[388] = (byte) i;
            if (sha1_32(data) == 68460885) {
                break;
            }
        }

        for (int i = 113; i < 128; i++) {
            data[389] = (byte) i;
            if (sha1_32(data) == 1255556984) {
                break;
            }
        }

        for (int i = 119; i < 127; i++) {
            data[390] = (byte) i;
            if (sha1_32(data) == 65807012) {
                break;
            }
        }

        for (int i = 52; i < 74; i++) {
            data[391] = (byte) i;
            if (sha1_32(data) == 1453405708) {
                break;
            }
        }

        for (int i = -44; i < -39; i++) {
            data[392] = (byte) i;
            if (sha1_32(data) == 390099836) {
                break;
            }
        }

        for (int i = -63; i < -58; i++) {
            data[393] = (byte) i;
            if (sha1_32(data) == -673198340) {
                break;
            }
        }

        for (int i = 77; i < 106; i++) {
            data[394] = (byte) i;
            if (sha1_32(data) == 1178725490) {
                break;
            }
        }

        for (int i = 86; i < 91; i++) {
            data[395] = (byte) i;
            if (sha1_32(data) == 1266361560) {
                break;
            }
        }

        for (int i = -60; i < -40; i++) {
            data[396] = (byte) i;
            if (sha1_32(data) == -827206215) {
                break;
            }
        }

        for (int i = -104; i < -97; i++) {
            data[397] = (byte) i;
            if (sha1_32(data) == -2085613356) {
                break;
            }
        }

        for (int i = 81; i < 103; i++) {
            data[398] = (byte) i;
            if (sha1_32(data) == -722514187) {
                break;
            }
        }

        for (int i = -44; i < -27; i++) {
            data[399] = (byte) i;
            if (sha1_32(data) == -475835412) {
                break;
            }
        }

        for (int i = -103; i < -83; i++) {
            data[400] = (byte) i;
            if (sha1_32(data) == -1543504672) {
                break;
            }
        }

        for (int i = -43; i < -18; i++) {
            data[401] = (byte) i;
            if (sha1_32(data) == 1671566848) {
                break;
            }
        }

        for (int i = -120; i < -108; i++) {
            data[402] = (byte) i;
            if (sha1_32(data) == -421666934) {
                break;
            }
        }

        for (int i = -126; i < -99; i++) {
            data[403] = (byte) i;
            if (sha1_32(data) == 212390750) {
                break;
            }
        }

        for (int i = -29; i < -12; i++) {
            data[404] = (byte) i;
            if (sha1_32(data) == 1002084973) {
                break;
            }
        }

        for (int i = 57; i < 74; i++) {
            data[405] = (byte) i;
            if (sha1_32(data) == 831754948) {
                break;
            }
        }

        for (int i = 71; i < 85; i++) {
            data[406] = (byte) i;
            if (sha1_32(data) == -1980501558) {
                break;
            }
        }

        for (int i = 48; i < 55; i++) {
            data[407] = (byte) i;
            if (sha1_32(data) == 1022320076) {
                break;
            }
        }

        for (int i = -115; i < -90; i++) {
            data[408] = (byte) i;
            if (sha1_32(data) == 1186281259) {
                break;
            }
        }

        for (int i = -86; i < -69; i++) {
            data[409] = (byte) i;
            if (sha1_32(data) == -155640057) {
                break;
            }
        }

        for (int i = 10; i < 33; i++) {
            data[410] = (byte) i;
            if (sha1_32(data) == -1887854030) {
                break;
            }
        }

        for (int i = -46; i < -42; i++) {
            data[411] = (byte) i;
            if (sha1_32(data) == 1544908533) {
                break;
            }
        }

        // 31 candidates from -29 through 1, crossing zero. The try for 0 is the thirtieth, and 1
        // is the last value tried.
        for (int i = -29; i < 2; i++) {
            data[412] = (byte) i;
            if (sha1_32(data) == 1011295139) {
                break;
            }
        }

        for (int i = -26; i < -10; i++) {
            data[413] = (byte) i;
            if (sha1_32(data) == 308784864) {
                break;
            }
        }

        for (int i = -115; i < -99; i++) {
            data[414] = (byte) i;
            if (sha1_32(data) == -1982887095) {
                break;
            }
        }

        for (int i = -31; i < -10; i++) {
            data[415] = (byte) i;
            if (sha1_32(data) == -147275467) {
                break;
            }
        }

        for (int i = -117; i < -108; i++) {
            data[416] = (byte) i;
            if (sha1_32(data) == 1820940662) {
                break;
            }
        }

        for (int i = -128; i < -110; i++) {
            data[417] = (byte) i;
            if (sha1_32(data) == 1543855451) {
                break;
            }
        }

        for (int i = 12; i < 33; i++) {
            data[418] = (byte) i;
            if (sha1_32(data) == -1872722219) {
                break;
            }
        }

        for (int i = 89; i < 105; i++) {
            data[419] = (byte) i;
            if (sha1_32(data) == 1256140401) {
                break;
            }
        }

        for (int i = -17; i < -9; i++) {
            data[420] = (byte) i;
            if (sha1_32(data) == -700302321) {
                break;
            }
        }

        for (int i = -4; i < 9; i++) {
            data[421] = (byte) i;
            if (sha1_32(data) == -2034525006) {
                break;
            }
        }

        for (int i = -15; i < 0; i++) {
            data[422] = (byte) i;
            if (sha1_32(data) == -1861717431) {
                break;
            }
        }

        for (int i = -36; i < -28; i++) {
            data[423] = (byte) i;
            if (sha1_32(data) == 1730277322) {
                break;
            }
        }

        for (int i = -7; i < 4; i++) {
            data[424] = (byte) i;
            if (sha1_32(data) == 9005703) {
                break;
            }
        }

        for (int i = 97; i < 108; i++) {
            data[425] = (byte) i;
            if (sha1_32(data) == 1796635890) {
                break;
            }
        }

        for (int i = 57; i < 79; i++) {
            data[426] = (byte) i;
            if (sha1_32(data) == 158187994) {
                break;
            }
        }

        for (int i = 104; i < 115; i++) {
            data[427] = (byte) i;
            if (sha1_32(data) == -1117192919) {
                break;
            }
        }

        for (int i = 91; i < 99; i++) {
            data[428] = (byte) i;
            if (sha1_32(data) == -1511870298) {
                break;
            }
        }

        for (int i = -58; i < -52; i++) {
            data[429] = (byte) i;
            if (sha1_32(data) == 639434009) {
                break;
            }
        }

        for (int i = 75; i < 81; i++) {
            data[430] = (byte) i;
            if (sha1_32(data) == 179977886) {
                break;
            }
        }

        for (int i = -8; i < 5; i++) {
            data[431] = (byte) i;
            if (sha1_32(data) == -1641236082) {
                break;
            }
        }

        for (int i = -22; i < -1; i++) {
            data[432] = (byte) i;
            if (sha1_32(data) == -1381991862) {
                break;
            }
        }

        for (int i = -57; i < -41; i++) {
            data[433] = (byte) i;
            if (sha1_32(data) == -951877590) {
                break;
            }
        }

        // Two candidates, -18 and -17. The second is kept if the first fails, whether or not it
        // matches.
        for (int i = -18; i < -16; i++) {
            data[434] = (byte) i;
            if (sha1_32(data) == 241594612) {
                break;
            }
        }

        for (int i = 114; i < 128; i++) {
            data[435] = (byte) i;
            if (sha1_32(data) == -1417754921) {
                break;
            }
        }

        for (int i = -34; i < -18; i++) {
            data[436] = (byte) i;
            if (sha1_32(data) == -121367985) {
                break;
            }
        }

        for (int i = -62; i < -51; i++) {
            data[437] = (byte) i;
            if (sha1_32(data) == 2042532626) {
                break;
            }
        }

        for (int i = 107; i < 128; i++) {
            data[438] = (byte) i;
            if (sha1_32(data) == 501560877) {
                break;
            }
        }

        for (int i = -113; i < -99; i++) {
            data[439] = (byte) i;
            if (sha1_32(data) == -1950174582) {
                break;
            }
        }

        for (int i = -91; i < -85; i++) {
            data[440] = (byte) i;
            if (sha1_32(data) == 2067635793) {
                break;
            }
        }

        for (int i = -121; i < -111; i++) {
            data[441] = (byte) i;
            if (sha1_32(data) == -1912811701) {
                break;
            }
        }

        for (int i = 56; i < 70; i++) {
            data[442] = (byte) i;
            if (sha1_32(data) == -626193737) {
                break;
            }
        }

        for (int i = 67; i < 71; i++) {
            data[443] = (byte) i;
            if (sha1_32(data) == 512969114) {
                break;
            }
        }

        for (int i = 74; i < 77; i++) {
            data[444] = (byte) i;
            if (sha1_32(data) == 559975125) {
                break;
            }
        }

        for (int i = 48; i < 57; i++) {
            data[445] = (byte) i;
            if (sha1_32(data) == 1098528351) {
                break;
            }
        }

        for (int i = 82; i < 107; i++) {
            data[446] = (byte) i;
            if (sha1_32(data) == 1209309360) {
                break;
            }
        }

        for (int i = 111; i < 128; i++) {
            data[447] = (byte) i;
            if (sha1_32(data) == 968358225) {
                break;
            }
        }

        for (int i = -30; i < -10; i++) {
            data[448] = (byte) i;
            if (sha1_32(data) == -1504115694) {
                break;
            }
        }

        for (int i = 67; i < 77; i++) {
            data[449] = (byte) i;
            if (sha1_32(data) == -1303135062) {
                break;
            }
        }

        for (int i = 52; i < 61; i++) {
            data[450] = (byte) i;
            if (sha1_32(data) == 1147335731) {
                break;
            }
        }

        for (int i = 106; i < 109; i++) {
            data[451] = (byte) i;
            if (sha1_32(data) == -2027608631) {
                break;
            }
        }

        for (int i = 11; i < 35; i++) {
            data[452] = (byte) i;
            if (sha1_32(data) == 1481717482) {
                break;
            }
        }

        for (int i = -50; i < -32; i++) {
            data[453] = (byte) i;
            if (sha1_32(data) == -1081230246) {
                break;
            }
        }

        for (int i = 81; i < 93; i++) {
            data[454] = (byte) i;
            if (sha1_32(data) == -1511550821) {
                break;
            }
        }

        for (int i = -17; i < 4; i++) {
            data[455] = (byte) i;
            if (sha1_32(data) == -1996684538) {
                break;
            }
        }

        for (int i = 45; i < 57; i++) {
            data[456] = (byte) i;
            if (sha1_32(data) == 1271754048) {
                break;
            }
        }

        for (int i = 71; i < 82; i++) {
            data[457] = (byte) i;
            if (sha1_32(data) == -981500199) {
                break;
            }
        }

        for (int i = 87; i < 97; i++) {
            data[458] = (byte) i;
            if (sha1_32(data) == -423194387) {
                break;
            }
        }

        for (int i = -30; i < -25; i++) {
            data[459] = (byte) i;
            if (sha1_32(data) == -1788448764) {
                break;
            }
        }

        for (int i = -69; i < -61; i++) {
            data[460] = (byte) i;
            if (sha1_32(data) == -299766524) {
                break;
            }
        }

        for (int i = 85; i < 93; i++) {
            data[461] = (byte) i;
            if (sha1_32(data) == -1231211398) {
                break;
            }
        }

        for (int i = 3; i < 10; i++) {
            data[462] = (byte) i;
            if (sha1_32(data) == 1948923389) {
                break;
            }
        }

        for (int i = 6; i < 28; i++) {
            data[463] = (byte) i;
            if (sha1_32(data) == 695787057) {
                break;
            }
        }

        for (int i = -68; i < -55; i++) {
            data[464] = (byte) i;
            if (sha1_32(data) == 30137783) {
                break;
            }
        }

        for (int i = 93; i < 100; i++) {
            data[465] = (byte) i;
            if (sha1_32(data) == 1773459596) {
                break;
            }
        }

        for (int i = 108; i < 116; i++) {
            data[466] = (byte) i;
            if (sha1_32(data) == -1345546651) {
                break;
            }
        }

        for (int i = -12; i < -6; i++) {
            data[467] = (byte) i;
            if (sha1_32(data) == 1754649682) {
                break;
            }
        }

        for (int i = 101; i < 114; i++) {
            data[468] = (byte) i;
            if (sha1_32(data) == -1339077698) {
                break;
            }
        }

        for (int i = 33; i < 46; i++) {
            data[469] = (byte) i;
            if (sha1_32(data) == -2044079580) {
                break;
            }
        }

        for (int i = -18; i < -1; i++) {
            data[470] = (byte) i;
            if (sha1_32(data) == -704789395) {
                break;
            }
        }

        for (int i = 99; i < 115; i++) {
            data[471] = (byte) i;
            if (sha1_32(data) == -350203006) {
                break;
            }
        }

        for (int i = 6; i < 21; i++) {
            data[472] = (byte) i;
            if (sha1_32(data) == -436295475) {
                break;
            }
        }

        for (int i = -51; i < -45; i++) {
            data[473] = (byte) i;
            if (sha1_32(data) == 2134192493) {
                break;
            }
        }

        for (int i = 3; i < 22; i++) {
            data[474] = (byte) i;
            if (sha1_32(data) == 917599235) {
                break;
            }
        }

        for (int i = 78; i < 99; i++) {
            data[475] = (byte) i;
            if (sha1_32(data) == 1605435238) {
                break;
            }
        }

        for (int i = 109; i < 125; i++) {
            data[476] = (byte) i;
            if (sha1_32(data) == 1595457006) {
                break;
            }
        }

        for (int i = -111; i < -87; i++) {
            data[477] = (byte) i;
            if (sha1_32(data) == -1812438866) {
                break;
            }
        }

        for (int i = -21; i < -6; i++) {
            data[478] = (byte) i;
            if (sha1_32(data) == 1707557022) {
                break;
            }
        }

        for (int i = 101; i < 110; i++) {
            data[479] = (byte) i;
            if (sha1_32(data) == -876198262) {
                break;
            }
        }

        for (int i = -36; i < -16; i++) {
            data[480] = (byte) i;
            if (sha1_32(data) == 131059577) {
                break;
            }
        }

        for (int i = -48; i < -39; i++) {
            data[481] = (byte) i;
            if (sha1_32(data) == 560542265) {
                break;
            }
        }

        for (int i = -128; i < -121; i++) {
            data[482] = (byte) i;
            if (sha1_32(data) == 843799731) {
                break;
            }
        }

        for (int i = -109; i < -96; i++) {
            data[483] = (byte) i;
            if (sha1_32(data) == -2044113246) {
                break;
            }
        }

        for (int i = -111; i < -97; i++) {
            data[484] = (byte) i;
            if (sha1_32(data) == -1386676687) {
                break;
            }
        }

        for (int i = -66; i < -58; i++) {
            data[485] = (byte) i;
            if (sha1_32(data) == -1400375911) {
                break;
            }
        }

        for (int i = 41; i < 66; i++) {
            data[486] = (byte) i;
            if (sha1_32(data) == -435519780) {
                break;
            }
        }

        for (int i = -35; i < -20; i++) {
            data[487] = (byte) i;
            if (sha1_32(data) == 474358239) {
                break;
            }
        }

        for (int i = 113; i < 128; i++) {
            data[488] = (byte) i;
            if (sha1_32(data) == -207694595) {
                break;
            }
        }

        for (int i = -46; i < -38; i++) {
            data[489] = (byte) i;
            if (sha1_32(data) == 1349999166) {
                break;
            }
        }

        for (int i = -41; i < -35; i++) {
            data[490] = (byte) i;
            if (sha1_32(data) == 358358336) {
                break;
            }
        }

        for (int i = -54; i < -47; i++) {
            data[491] = (byte) i;
            if (sha1_32(data) == -1913756955) {
                break;
            }
        }

        for (int i = 36; i < 56; i++) {
            data[492] = (byte) i;
            if (sha1_32(data) == 683252785) {
                break;
            }
        }

        for (int i = -25; i < -10; i++) {
            data[493] = (byte) i;
            if (sha1_32(data) == 513494231) {
                break;
            }
        }

        for (int i = -121; i < -107; i++) {
            data[494] = (byte) i;
            if (sha1_32(data) == 43345305) {
                break;
            }
        }

        for (int i = 93; i < 112; i++) {
            data[495] = (byte) i;
            if (sha1_32(data) == 1656400612) {
                break;
            }
        }

        for (int i = -42; i < -18; i++) {
            data[496] = (byte) i;
            if (sha1_32(data) == 39126093) {
                break;
            }
        }

        for (int i = 75; i < 91; i++) {
            data[497] = (byte) i;
            if (sha1_32(data) == -1831219293) {
                break;
            }
        }

        for (int i = 15; i < 36; i++) {
            data[498] = (byte) i;
            if (sha1_32(data) == -915391178) {
                break;
            }
        }

        for (int i = -1; i < 13; i++) {
            data[499] = (byte) i;
            if (sha1_32(data) == 41247385) {
                break;
            }
        }

        for (int i = 102; i < 124; i++) {
            data[500] = (byte) i;
            if (sha1_32(data) == -191426192) {
                break;
            }
        }

        for (int i = 93; i < 101; i++) {
            data[501] = (byte) i;
            if (sha1_32(data) == 1380223877) {
                break;
            }
        }

        // 30 positive candidates, 21 to 50. The stored byte equals i throughout, with no sign
        // handling involved.
        for (int i = 21; i < 51; i++) {
            data[502] = (byte) i;
            if (sha1_32(data) == 1826479501) {
                break;
            }
        }

        for (int i = 15; i < 28; i++) {
            data[503] = (byte) i;
            if (sha1_32(data) == -813943998) {
                break;
            }
        }

        for (int i = 49; i < 77; i++) {
            data[504] = (byte) i;
            if (sha1_32(data) == 1787657244) {
                break;
            }
        }

        for (int i = 9; i < 15; i++) {
            data[505] = (byte) i;
            if (sha1_32(data) == -1334477317) {
                break;
            }
        }

        for (int i = -41; i < -23; i++) {
            data[506] = (byte) i;
            if (sha1_32(data) == -823324100) {
                break;
            }
        }

        for (int i = -36; i < -13; i++) {
            data[507] = (byte) i;
            if (sha1_32(data) == 737428156) {
                break;
            }
        }

        for (int i = -37; i < -31; i++) {
            data[508] = (byte) i;
            if (sha1_32(data) == 628193467) {
                break;
            }
        }

        for (int i = -17; i < -2; i++) {
            data[509] = (byte) i;
            if (sha1_32(data) == -1531676703) {
                break;
            }
        }

        for (int i = -6; i < 15; i++) {
            data[510] = (byte) i;
            if (sha1_32(data) == 756970224) {
                break;
            }
        }

        for (int i = -4; i < 17; i++) {
            data[511] = (byte) i;
            if (sha1_32(data) == 1975714209) {
                break;
            }
        }

        for (int i = -48; i < -41; i++) {
            data[512] = (byte) i;
            if (sha1_32(data) == -1133297330) {
                break;
            }
        }

        for (int i = -92; i < -77; i++) {
            data[513] = (byte) i;
            if (sha1_32(data) == -1030898246) {
                break;
            }
        }

        // Another range starting at 0 (0 to 6). The first try leaves the buffer unchanged from the
        // previous settled state.
        for (int i = 0; i < 7; i++) {
            data[514] = (byte) i;
            if (sha1_32(data) == 61845059) {
                break;
            }
        }

        for (int i = 27; i < 51; i++) {
            data[515] = (byte) i;
            if (sha1_32(data) == 2107226682) {
                break;
            }
        }

        for (int i = -33; i < -17; i++) {
            data[516] = (byte) i;
            if (sha1_32(data) == -544599743) {
                break;
            }
        }

        for (int i = -34; i < -14; i++) {
            data[517] = (byte) i;
            if (sha1_32(data) == 1525153014) {
                break;
            }
        }

        for (int i = 87; i < 102; i++) {
            data[518] = (byte) i;
            if (sha1_32(data) == -230066905) {
                break;
            }
        }

        for (int i = -60; i < -53; i++) {
            data[519] = (byte) i;
            if (sha1_32(data) == -2106573102) {
                break;
            }
        }

        // 31 candidates from -4 to 26. At most 31 digests, and the fifth try is the one that
        // writes 0.
        for (int i = -4; i < 27; i++) {
            data[520] = (byte) i;
            if (sha1_32(data) == 453285368) {
                break;
            }
        }

        for (int i = 66; i < 80; i++) {
            data[521] = (byte) i;
            if (sha1_32(data) == -1821509794) {
                break;
            }
        }

        for (int i = 95; i < 117; i++) {
            data[522] = (byte) i;
            if (sha1_32(data) == -1541563974) {
                break;
            }
        }

        for (int i = 38; i < 59; i++) {
            data[523] = (byte) i;
            if (sha1_32(data) == 519094354) {
                break;
            }
        }

        for (int i = 105; i < 122; i++) {
            data[524] = (byte) i;
            if (sha1_32(data) == 742818641) {
                break;
            }
        }

        for (int i = 65; i < 87; i++) {
            data[525] = (byte) i;
            if (sha1_32(data) == 1422246479) {
                break;
            }
        }

        for (int i = -36; i < -20; i++) {
            data[526] = (byte) i;
            if (sha1_32(data) == 1112148751) {
                break;
            }
        }

        for (int i = 60; i < 84; i++) {
            data[527] = (byte) i;
            if (sha1_32(data) == -1320895707) {
                break;
            }
        }

        for (int i = 74; i < 79; i++) {
            data[528] = (byte) i;
            if (sha1_32(data) == 1008330088) {
                break;
            }
        }

        for (int i = 29; i < 48; i++) {
            data[529] = (byte) i;
            if (sha1_32(data) == -1630841583) {
                break;
            }
        }

        for (int i = -32; i < -15; i++) {
            data[530] = (byte) i;
            if (sha1_32(data) == 491885103) {
                break;
            }
        }

        for (int i = -119; i < -100; i++) {
            data[531] = (byte) i;
            if (sha1_32(data) == 1109270848) {
                break;
            }
        }

        for (int i = 101; i < 116; i++) {
            data[532] = (byte) i;
            if (sha1_32(data) == -2012681593) {
                break;
            }
        }

        for (int i = 1; i < 31; i++) {
            data[533] = (byte) i;
            if (sha1_32(data) == 1279101209) {
                break;
            }
        }

        for (int i = 39; i < 67; i++) {
            data[534] = (byte) i;
            if (sha1_32(data) == 201393328) {
                break;
            }
        }

        for (int i = 62; i < 81; i++) {
            data[535] = (byte) i;
            if (sha1_32(data) == 1964266853) {
                break;
            }
        }

        for (int i = -123; i < -100; i++) {
            data[536] = (byte) i;
            if (sha1_32(data) == 5642444) {
                break;
            }
        }

        for (int i = 63; i < 80; i++) {
            data[537] = (byte) i;
            if (sha1_32(data) == 640515775) {
                break;
            }
        }

        for (int i = -123; i < -114; i++) {
            data[538] = (byte) i;
            if (sha1_32(data) == -1125183402) {
                break;
            }
        }

        for (int i = 104; i < 125; i++) {
            data[539] = (byte) i;
            if (sha1_32(data) == 1640655492) {
                break;
            }
        }

        for (int i = -81; i < -67; i++) {
            data[540] = (byte) i;
            if (sha1_32(data) == 1989419403) {
                break;
            }
        }

        for (int i = -125; i < -107; i++) {
            data[541] = (byte) i;
            if (sha1_32(data) == 110665473) {
                break;
            }
        }

        for (int i = -88; i < -72; i++) {
            data[542] = (byte) i;
            if (sha1_32(data) == -2113221829) {
                break;
            }
        }

        for (int i = 5; i < 20; i++) {
            data[543] = (byte) i;
            if (sha1_32(data) == -281243092) {
                break;
            }
        }

        for (int i = 31; i < 55; i++) {
            data[544] = (byte) i;
            if (sha1_32(data) == 270095641) {
                break;
            }
        }

        for (int i = -82; i < -59; i++) {
            data[545] = (byte) i;
            if (sha1_32(data) == -323260279) {
                break;
            }
        }

        for (int i = -73; i < -46; i++) {
            data[546] = (byte) i;
            if (sha1_32(data) == 1320751438) {
                break;
            }
        }

        for (int i = 15; i < 23; i++) {
            data[547] = (byte) i;
            if (sha1_32(data) == -2036950611) {
                break;
            }
        }

        for (int i = 46; i < 73; i++) {
            data[548] = (byte) i;
            if (sha1_32(data) == -1168781156) {
                break;
            }
        }

        for (int i = 51; i < 63; i++) {
            data[549] = (byte) i;
            if (sha1_32(data) == -1696256029) {
                break;
            }
        }

        for (int i = -63; i < -49; i++) {
            data[550] = (byte) i;
            if (sha1_32(data) == -737989066) {
                break;
            }
        }

        for (int i = -128; i < -106; i++) {
            data[551] = (byte) i;
            if (sha1_32(data) == -317825014) {
                break;
            }
        }

        for (int i = -56; i < -31; i++) {
            data[552] = (byte) i;
            if (sha1_32(data) == -965466189) {
                break;
            }
        }

        for (int i = -87; i < -64; i++) {
            data[553] = (byte) i;
            if (sha1_32(data) == -1494410249) {
                break;
            }
        }

        for (int i = 111; i < 128; i++) {
            data[554] = (byte) i;
            if (sha1_32(data) == 138212755) {
                break;
            }
        }

        for (int i = -68; i < -60; i++) {
            data[555] = (byte) i;
            if (sha1_32(data) == -942853906) {
                break;
            }
        }

        for (int i = -106; i < -89; i++) {
            data[556] = (byte) i;
            if (sha1_32(data) == 494458064) {
                break;
            }
        }

        for (int i = -93; i < -80; i++) {
            data[557] = (byte) i;
            if (sha1_32(data) == -416435995) {
                break;
            }
        }

        for (int i = -117; i < -101; i++) {
            data[558] = (byte) i;
            if (sha1_32(data) == 1965352980) {
                break;
            }
        }

        for (int i = -24; i < -8; i++) {
            data[559] = (byte) i;
            if (sha1_32(data) == -472173033) {
                break;
            }
        }

        for (int i = -76; i < -54; i++) {
            data[560] = (byte) i;
            if (sha1_32(data) == -1011376710) {
                break;
            }
        }

        for (int i = -109; i < -99; i++) {
            data[561] = (byte) i;
            if (sha1_32(data) == 631500166) {
                break;
            }
        }

        for (int i = -7; i < 4; i++) {
            data[562] = (byte) i;
            if (sha1_32(data) == 1287463984) {
                break;
            }
        }

        for (int i = 37; i < 53; i++) {
            data[563] = (byte) i;
            if (sha1_32(data) == 458619183) {
                break;
            }
        }

        for (int i = -81; i < -65; i++) {
            data[564] = (byte) i;
            if (sha1_32(data) == -1428346629) {
                break;
            }
        }

        for (int i = -97; i < -80; i++) {
            data[565] = (byte) i;
            if (sha1_32(data) == 1538869459) {
                break;
            }
        }

        for (int i = -81; i < -67; i++) {
            data[566] = (byte) i;
            if (sha1_32(data) == -586714923) {
                break;
            }
        }

        for (int i = -71; i < -60; i++) {
            data[567] = (byte) i;
            if (sha1_32(data) == -1071223206) {
                break;
            }
        }

        for (int i = 37; i < 45; i++) {
            data[568] = (byte) i;
            if (sha1_32(data) == -56460301) {
                break;
            }
        }

        for (int i = -37; i < -25; i++) {
            data[569] = (byte) i;
            if (sha1_32(data) == 1185054521) {
                break;
            }
        }

        // Index 570 sits at the middle of the buffer. When it is tried, 570 bytes before it are
        // settled and the 572 bytes after it (571 to 1142) are still zero. All of them are hashed
        // on each try.
        for (int i = 28; i < 42; i++) {
            data[570] = (byte) i;
            if (sha1_32(data) == -462961880) {
                break;
            }
        }

        for (int i = -60; i < -54; i++) {
            data[571] = (byte) i;
            if (sha1_32(data) == 1665447257) {
                break;
            }
        }

        for (int i = -69; i < -45; i++) {
            data[572] = (byte) i;
            if (sha1_32(data) == -1975753133) {
                break;
            }
        }

        for (int i = -69; i < -60; i++) {
            data[573] = (byte) i;
            if (sha1_32(data) == -1429056010) {
                break;
            }
        }

        for (int i = 74; i < 91; i++) {
            data[574] = (byte) i;
            if (sha1_32(data) == -190092850) {
                break;
            }
        }

        for (int i = 98; i < 110; i++) {
            data[575] = (byte) i;
            if (sha1_32(data) == 309773603) {
                break;
            }
        }

        for (int i = -51; i < -39; i++) {
            data[576] = (byte) i;
            if (sha1_32(data) == 1536520060) {
                break;
            }
        }

        for (int i = -101; i < -86; i++) {
            data[577] = (byte) i;
            if (sha1_32(data) == 1650077900) {
                break;
            }
        }

        for (int i = -128; i < -109; i++) {
            data[578] = (byte) i;
            if (sha1_32(data) == -707109641) {
                break;
            }
        }

        for (int i = 98; i < 116; i++) {
            data[579] = (byte) i;
            if (sha1_32(data) == -1448537497) {
                break;
            }
        }

        for (int i = 109; i < 115; i++) {
            data[580] = (byte) i;
            if (sha1_32(data) == 205580588) {
                break;
            }
        }

        for (int i = -72; i < -52; i++) {
            data[581] = (byte) i;
            if (sha1_32(data) == 2022041026) {
                break;
            }
        }

        for (int i = 115; i < 128; i++) {
            data[582] = (byte) i;
            if (sha1_32(data) == -1619714700) {
                break;
            }
        }

        for (int i = 86; i < 97; i++) {
            data[583] = (byte) i;
            if (sha1_32(data) == 1986812424) {
                break;
            }
        }

        for (int i = 89; i < 115; i++) {
            data[584] = (byte) i;
            if (sha1_32(data) == 471302643) {
                break;
            }
        }

        for (int i = -93; i < -68; i++) {
            data[585] = (byte) i;
            if (sha1_32(data) == 1794611941) {
                break;
            }
        }

        for (int i = 10; i < 31; i++) {
            data[586] = (byte) i;
            if (sha1_32(data) == -1474384844) {
                break;
            }
        }

        for (int i = -79; i < -62; i++) {
            data[587] = (byte) i;
            if (sha1_32(data) == 1177138474) {
                break;
            }
        }

        for (int i = -26; i < -12; i++) {
            data[588] = (byte) i;
            if (sha1_32(data) == -1254829660) {
                break;
            }
        }

        for (int i = -36; i < -18; i++) {
            data[589] = (byte) i;
            if (sha1_32(data) == -729435377) {
                break;
            }
        }

        for (int i = -19; i < -5; i++) {
            data[590] = (byte) i;
            if (sha1_32(data) == 1969596925) {
                break;
            }
        }

        for (int i = -8; i < 5; i++) {
            data[591] = (byte) i;
            if (sha1_32(data) == -479814100) {
                break;
            }
        }

        for (int i = 97; i < 122; i++) {
            data[592] = (byte) i;
            if (sha1_32(data) == 303107660) {
                break;
            }
        }

        for (int i = 89; i < 106; i++) {
            data[593] = (byte) i;
            if (sha1_32(data) == -231271911) {
                break;
            }
        }

        for (int i = 118; i < 128; i++) {
            data[594] = (byte) i;
            if (sha1_32(data) == 861074336) {
                break;
            }
        }

        for (int i = -53; i < -49; i++) {
            data[595] = (byte) i;
            if (sha1_32(data) == -1974856115) {
                break;
            }
        }

        for (int i = 74; i < 85; i++) {
            data[596] = (byte) i;
            if (sha1_32(data) == -1713823615) {
                break;
            }
        }

        for (int i = 81; i < 95; i++) {
            data[597] = (byte) i;
            if (sha1_32(data) == 1611010357) {
                break;
            }
        }

        for (int i = -25; i < -15; i++) {
            data[598] = (byte) i;
            if (sha1_32(data) == -1857876036) {
                break;
            }
        }

        for (int i = -79; i < -63; i++) {
            data[599] = (byte) i;
            if (sha1_32(data) == 1561216396) {
                break;
            }
        }

        for (int i = 29; i < 44; i++) {
            data[600] = (byte) i;
            if (sha1_32(data) == -956211895) {
                break;
            }
        }

        for (int i = -65; i < -36; i++) {
            data[601] = (byte) i;
            if (sha1_32(data) == -957535026) {
                break;
            }
        }

        for (int i = -103; i < -92; i++) {
            data[602] = (byte) i;
            if (sha1_32(data) == -1428300714) {
                break;
            }
        }

        for (int i = 110; i < 126; i++) {
            data[603] = (byte) i;
            if (sha1_32(data) == 1896333842) {
                break;
            }
        }

        for (int i = 100; i < 116; i++) {
            data[604] = (byte) i;
            if (sha1_32(data) == 1642532541) {
                break;
            }
        }

        for (int i = 22; i < 47; i++) {
            data[605] = (byte) i;
            if (sha1_32(data) == -1155979361) {
                break;
            }
        }

        for (int i = -84; i < -69; i++) {
            data[606] = (byte) i;
            if (sha1_32(data) == 1652807977) {
                break;
            }
        }

        for (int i = -31; i < -28; i++) {
            data[607] = (byte) i;
            if (sha1_32(data) == 974398933) {
                break;
            }
        }

        for (int i = -86; i < -81; i++) {
            data[608] = (byte) i;
            if (sha1_32(data) == -1821410912) {
                break;
            }
        }

        for (int i = -91; i < -80; i++) {
            data[609] = (byte) i;
            if (sha1_32(data) == 543751872) {
                break;
            }
        }

        for (int i = -50; i < -44; i++) {
            data[610] = (byte) i;
            if (sha1_32(data) == -2034409115) {
                break;
            }
        }

        for (int i = 109; i < 128; i++) {
            data[611] = (byte) i;
            if (sha1_32(data) == 173849487) {
                break;
            }
        }

        for (int i = 21; i < 29; i++) {
            data[612] = (byte) i;
            if (sha1_32(data) == 430357079) {
                break;
            }
        }

        for (int i = -18; i < 0; i++) {
            data[613] = (byte) i;
            if (sha1_32(data) == 1422446176) {
                break;
            }
        }

        for (int i = 113; i < 121; i++) {
            data[614] = (byte) i;
            if (sha1_32(data) == -493215314) {
                break;
            }
        }

        for (int i = -66; i < -38; i++) {
            data[615] = (byte) i;
            if (sha1_32(data) == -576301111) {
                break;
            }
        }

        for (int i = 48; i < 64; i++) {
            data[616] = (byte) i;
            if (sha1_32(data) == 257624186) {
                break;
            }
        }

        for (int i = 12; i < 31; i++) {
            data[617] = (byte) i;
            if (sha1_32(data) == -197707077) {
                break;
            }
        }

        for (int i = -39; i < -22; i++) {
            data[618] = (byte) i;
            if (sha1_32(data) == 1465188691) {
                break;
            }
        }

        for (int i = -70; i < -66; i++) {
            data[619] = (byte) i;
            if (sha1_32(data) == -1855692151) {
                break;
            }
        }

        for (int i = -53; i < -26; i++) {
            data[620] = (byte) i;
            if (sha1_32(data) == -1267149518) {
                break;
            }
        }

        for (int i = 0; i < 7; i++) {
            data[621] = (byte) i;
            if (sha1_32(data) == -1267149518) {
                break;
            }
        }

        for (int i = 26; i < 40; i++) {
            data[622] = (byte) i;
            if (sha1_32(data) == -271779472) {
                break;
            }
        }

        for (int i = 78; i < 88; i++) {
            data[623] = (byte) i;
            if (sha1_32(data) == -1260266470) {
                break;
            }
        }

        for (int i = -4; i < 12; i++) {
            data[624] = (byte) i;
            if (sha1_32(data) == -342709153) {
                break;
            }
        }

        for (int i = -28; i < -13; i++) {
            data[625] = (byte) i;
            if (sha1_32(data) == 1761804933) {
                break;
            }
        }

        for (int i = 25; i < 30; i++) {
            data[626] = (byte) i;
            if (sha1_32(data) == -308299309) {
                break;
            }
        }

        for (int i = -115; i < -111; i++) {
            data[627] = (byte) i;
            if (sha1_32(data) == 325917080) {
                break;
            }
        }

        for (int i = 104; i < 119; i++) {
            data[628] = (byte) i;
            if (sha1_32(data) == 916445483) {
                break;
            }
        }

        for (int i = -128; i < -121; i++) {
            data[629] = (byte) i;
            if (sha1_32(data) == 1797793667) {
                break;
            }
        }

        for (int i = -98; i < -79; i++) {
            data[630] = (byte) i;
            if (sha1_32(data) == -443981449) {
                break;
            }
        }

        for (int i = 115; i < 126; i++) {
            data[631] = (byte) i;
            if (sha1_32(data) == 1531254989) {
                break;
            }
        }

        for (int i = -79; i < -62; i++) {
            data[632] = (byte) i;
            if (sha1_32(data) == -1686908818) {
                break;
            }
        }

        for (int i = -106; i < -85; i++) {
            data[633] = (byte) i;
            if (sha1_32(data) == -1989480957) {
                break;
            }
        }

        for (int i = 35; i < 60; i++) {
            data[634] = (byte) i;
            if (sha1_32(data) == -577443412) {
                break;
            }
        }

        for (int i = -128; i < -108; i++) {
            data[635] = (byte) i;
            if (sha1_32(data) == -1685942463) {
                break;
            }
        }

        for (int i = 86; i < 106; i++) {
            data[636] = (byte) i;
            if (sha1_32(data) == 1314770833) {
                break;
            }
        }

        for (int i = 71; i < 87; i++) {
            data[637] = (byte) i;
            if (sha1_32(data) == 1615631010) {
                break;
            }
        }

        // 30 candidates from 42 to 71. It is one of the costliest slots in the second half of the
        // buffer.
        for (int i = 42; i < 72; i++) {
            data[638] = (byte) i;
            if (sha1_32(data) == -1732506757) {
                break;
            }
        }

        for (int i = -2; i < 14; i++) {
            data[639] = (byte) i;
            if (sha1_32(data) == -936692407) {
                break;
            }
        }

        for (int i = 110; i < 125; i++) {
            data[640] = (byte) i;
            if (sha1_32(data) == 919889605) {
                break;
            }
        }

        for (int i = 54; i < 75; i++) {
            data[641] = (byte) i;
            if (sha1_32(data) == 652820367) {
                break;
            }
        }

        for (int i = 104; i < 116; i++) {
            data[642] = (byte) i;
            if (sha1_32(data) == 1593487799) {
                break;
            }
        }

        for (int i = 17; i < 32; i++) {
            data[643] = (byte) i;
            if (sha1_32(data) == 1257809424) {
                break;
            }
        }

        for (int i = 2; i < 16; i++) {
            data[644] = (byte) i;
            if (sha1_32(data) == 1623359808) {
                break;
            }
        }

        for (int i = 16; i < 35; i++) {
            data[645] = (byte) i;
            if (sha1_32(data) == -911372492) {
                break;
            }
        }

        for (int i = -30; i < -11; i++) {
            data[646] = (byte) i;
            if (sha1_32(data) == 234634300) {
                break;
            }
        }

        for (int i = 48; i < 61; i++) {
            data[647] = (byte) i;
            if (sha1_32(data) == 1042244497) {
                break;
            }
        }

        for (int i = -108; i < -93; i++) {
            data[648] = (byte) i;
            if (sha1_32(data) == 596161098) {
                break;
            }
        }

        for (int i = -49; i < -37; i++) {
            data[649] = (byte) i;
            if (sha1_32(data) == -1707017763) {
                break;
            }
        }

        for (int i = 90; i < 110; i++) {
            data[650] = (byte) i;
            if (sha1_32(data) == -172578895) {
                break;
            }
        }

        for (int i = -124; i < -106; i++) {
            data[651] = (byte) i;
            if (sha1_32(data) == 1476732188) {
                break;
            }
        }

        for (int i = -111; i < -91; i++) {
            data[652] = (byte) i;
            if (sha1_32(data) == 649022026) {
                break;
            }
        }

        for (int i = -44; i < -26; i++) {
            data[653] = (byte) i;
            if (sha1_32(data) == 1163939218) {
                break;
            }
        }

        for (int i = 74; i < 92; i++) {
            data[654] = (byte) i;
            if (sha1_32(data) == -700401296) {
                break;
            }
        }

        for (int i = -79; i < -50; i++) {
            data[655] = (byte) i;
            if (sha1_32(data) == -2016919325) {
                break;
            }
        }

        for (int i = -99; i < -76; i++) {
            data[656] = (byte) i;
            if (sha1_32(data) == -1871094900) {
                break;
            }
        }

        for (int i = 4; i < 20; i++) {
            data[657] = (byte) i;
            if (sha1_32(data) == -1525633490) {
                break;
            }
        }

        for (int i = -128; i < -114; i++) {
            data[658] = (byte) i;
            if (sha1_32(data) == 1008379255) {
                break;
            }
        }

        for (int i = -76; i < -64; i++) {
            data[659] = (byte) i;
            if (sha1_32(data) == -261330193) {
                break;
            }
        }

        for (int i = 102; i < 105; i++) {
            data[660] = (byte) i;
            if (sha1_32(data) == 1116115651) {
                break;
            }
        }

        for (int i = -111; i < -94; i++) {
            data[661] = (byte) i;
            if (sha1_32(data) == -889538895) {
                break;
            }
        }

        for (int i = -128; i < -106; i++) {
            data[662] = (byte) i;
            if (sha1_32(data) == -2013707240) {
                break;
            }
        }

        for (int i = -45; i < -42; i++) {
            data[663] = (byte) i;
            if (sha1_32(data) == 489058631) {
                break;
            }
        }

        for (int i = -62; i < -43; i++) {
            data[664] = (byte) i;
            if (sha1_32(data) == -1889792322) {
                break;
            }
        }

        for (int i = -128; i < -120; i++) {
            data[665] = (byte) i;
            if (sha1_32(data) == 542759102) {
                break;
            }
        }

        for (int i = -127; i < -117; i++) {
            data[666] = (byte) i;
            if (sha1_32(data) == -1969168931) {
                break;
            }
        }

        for (int i = 89; i < 97; i++) {
            data[667] = (byte) i;
            if (sha1_32(data) == -1401086925) {
                break;
            }
        }

        for (int i = -127; i < -104; i++) {
            data[668] = (byte) i;
            if (sha1_32(data) == 1486148248) {
                break;
            }
        }

        for (int i = 63; i < 75; i++) {
            data[669] = (byte) i;
            if (sha1_32(data) == 323488982) {
                break;
            }
        }

        for (int i = -11; i < 5; i++) {
            data[670] = (byte) i;
            if (sha1_32(data) == 1212816405) {
                break;
            }
        }

        for (int i = -128; i < -121; i++) {
            data[671] = (byte) i;
            if (sha1_32(data) == -121626220) {
                break;
            }
        }

        for (int i = 81; i < 109; i++) {
            data[672] = (byte) i;
            if (sha1_32(data) == 33691295) {
                break;
            }
        }

        for (int i = -96; i < -84; i++) {
            data[673] = (byte) i;
            if (sha1_32(data) == -654151630) {
                break;
            }
        }

        for (int i = -41; i < -22; i++) {
            data[674] = (byte) i;
            if (sha1_32(data) == -1913007531) {
                break;
            }
        }

        for (int i = 82; i < 93; i++) {
            data[675] = (byte) i;
            if (sha1_32(data) == -2142845535) {
                break;
            }
        }

        for (int i = 32; i < 38; i++) {
            data[676] = (byte) i;
            if (sha1_32(data) == -11077731) {
                break;
            }
        }

        for (int i = -102; i < -83; i++) {
            data[677] = (byte) i;
            if (sha1_32(data) == -37667143) {
                break;
            }
        }

        for (int i = 53; i < 67; i++) {
            data[678] = (byte) i;
            if (sha1_32(data) == 769100182) {
                break;
            }
        }

        for (int i = 70; i < 83; i++) {
            data[679] = (byte) i;
            if (sha1_32(data) == -1200147543) {
                break;
            }
        }

        for (int i = -125; i < -95; i++) {
            data[680] = (byte) i;
            if (sha1_32(data) == 1023256468) {
                break;
            }
        }

        for (int i = 117; i < 128; i++) {
            data[681] = (byte) i;
            if (sha1_32(data) == -1561093376) {
                break;
            }
        }

        for (int i = 95; i < 100; i++) {
            data[682] = (byte) i;
            if (sha1_32(data) == -861960134) {
                break;
            }
        }

        for (int i = -31; i < -15; i++) {
            data[683] = (byte) i;
            if (sha1_32(data) == 116559666) {
                break;
            }
        }

        for (int i = -58; i < -38; i++) {
            data[684] = (byte) i;
            if (sha1_32(data) == -436492878) {
                break;
            }
        }

        for (int i = 41; i < 48; i++) {
            data[685] = (byte) i;
            if (sha1_32(data) == -239321768) {
                break;
            }
        }

        for (int i = -122; i < -95; i++) {
            data[686] = (byte) i;
            if (sha1_32(data) == 1880493844) {
                break;
            }
        }

        // Two candidates, -112 and -111, which read as 144 and 145 unsigned.
        for (int i = -112; i < -110; i++) {
            data[687] = (byte) i;
            if (sha1_32(data) == 1498405964) {
                break;
            }
        }

        for (int i = -22; i < -4; i++) {
            data[688] = (byte) i;
            if (sha1_32(data) == -1227044718) {
                break;
            }
        }

        for (int i = -34; i < -9; i++) {
            data[689] = (byte) i;
            if (sha1_32(data) == 2142901824) {
                break;
            }
        }

        for (int i = 20; i < 36; i++) {
            data[690] = (byte) i;
            if (sha1_32(data) == -1434977215) {
                break;
            }
        }

        for (int i = -6; i < 12; i++) {
            data[691] = (byte) i;
            if (sha1_32(data) == 643207559) {
                break;
            }
        }

        for (int i = 16; i < 24; i++) {
            data[692] = (byte) i;
            if (sha1_32(data) == -1349872461) {
                break;
            }
        }

        for (int i = -2; i < 10; i++) {
            data[693] = (byte) i;
            if (sha1_32(data) == 2017459877) {
                break;
            }
        }

        for (int i = -126; i < -111; i++) {
            data[694] = (byte) i;
            if (sha1_32(data) == 1473052650) {
                break;
            }
        }

        for (int i = -75; i < -57; i++) {
            data[695] = (byte) i;
            if (sha1_32(data) == -1296811721) {
                break;
            }
        }

        for (int i = -37; i < -28; i++) {
            data[696] = (byte) i;
            if (sha1_32(data) == -388313203) {
                break;
            }
        }

        for (int i = 64; i < 87; i++) {
            data[697] = (byte) i;
            if (sha1_32(data) == 1908689381) {
                break;
            }
        }

        for (int i = -107; i < -82; i++) {
            data[698] = (byte) i;
            if (sha1_32(data) == 995842195) {
                break;
            }
        }

        for (int i = 68; i < 88; i++) {
            data[699] = (byte) i;
            if (sha1_32(data) == -1902240016) {
                break;
            }
        }

        for (int i = -128; i < -111; i++) {
            data[700] = (byte) i;
            if (sha1_32(data) == -1694912800) {
                break;
            }
        }

        for (int i = -128; i < -110; i++) {
            data[701] = (byte) i;
            if (sha1_32(data) == -2041734511) {
                break;
            }
        }

        for (int i = 105; i < 116; i++) {
            data[702] = (byte) i;
            if (sha1_32(data) == -1138840147) {
                break;
            }
        }

        for (int i = -125; i < -108; i++) {
            data[703] = (byte) i;
            if (sha1_32(data) == 491462554) {
                break;
            }
        }

        for (int i = -49; i < -43; i++) {
            data[704] = (byte) i;
            if (sha1_32(data) == -1665107490) {
                break;
            }
        }

        for (int i = -27; i < -2; i++) {
            data[705] = (byte) i;
            if (sha1_32(data) == 1694567091) {
                break;
            }
        }

        for (int i = 84; i < 92; i++) {
            data[706] = (byte) i;
            if (sha1_32(data) == 1047161191) {
                break;
            }
        }

        for (int i = -46; i < -38; i++) {
            data[707] = (byte) i;
            if (sha1_32(data) == 824309066) {
                break;
            }
        }

        for (int i = -80; i < -71; i++) {
            data[708] = (byte) i;
            if (sha1_32(data) == 1994586050) {
                break;
            }
        }

        for (int i = -4; i < 13; i++) {
            data[709] = (byte) i;
            if (sha1_32(data) == 1594978070) {
                break;
            }
        }

        for (int i = -113; i < -95; i++) {
            data[710] = (byte) i;
            if (sha1_32(data) == 998343559) {
                break;
            }
        }

        for (int i = 17; i < 28; i++) {
            data[711] = (byte) i;
            if (sha1_32(data) == -1883120703) {
                break;
            }
        }

        for (int i = 30; i < 49; i++) {
            data[712] = (byte) i;
            if (sha1_32(data) == 2126209509) {
                break;
            }
        }

        for (int i = 115; i < 128; i++) {
            data[713] = (byte) i;
            if (sha1_32(data) == -1424250724) {
                break;
            }
        }

        for (int i = -94; i < -72; i++) {
            data[714] = (byte) i;
            if (sha1_32(data) == 664449157) {
                break;
            }
        }

        for (int i = -125; i < -111; i++) {
            data[715] = (byte) i;
            if (sha1_32(data) == 1351378241) {
                break;
            }
        }

        for (int i = 97; i < 108; i++) {
            data[716] = (byte) i;
            if (sha1_32(data) == 1847214246) {
                break;
            }
        }

        for (int i = 23; i < 39; i++) {
            data[717] = (byte) i;
            if (sha1_32(data) == -617353567) {
                break;
            }
        }

        for (int i = 64; i < 69; i++) {
            data[718] = (byte) i;
            if (sha1_32(data) == -174620647) {
                break;
            }
        }

        for (int i = -28; i < -2; i++) {
            data[719] = (byte) i;
            if (sha1_32(data) == -53856302) {
                break;
            }
        }

        for (int i = -81; i < -70; i++) {
            data[720] = (byte) i;
            if (sha1_32(data) == 684888914) {
                break;
            }
        }

        for (int i = 44; i < 52; i++) {
            data[721] = (byte) i;
            if (sha1_32(data) == -708151766) {
                break;
            }
        }

        for (int i = 80; i < 107; i++) {
            data[722] = (byte) i;
            if (sha1_32(data) == -1660690364) {
                break;
            }
        }

        for (int i = -59; i < -50; i++) {
            data[723] = (byte) i;
            if (sha1_32(data) == -45234751) {
                break;
            }
        }

        for (int i = -117; i < -103; i++) {
            data[724] = (byte) i;
            if (sha1_32(data) == -745132700) {
                break;
            }
        }

        for (int i = -59; i < -38; i++) {
            data[725] = (byte) i;
            if (sha1_32(data) == -979050508) {
                break;
            }
        }

        for (int i = 64; i < 84; i++) {
            data[726] = (byte) i;
            if (sha1_32(data) == 1004793198) {
                break;
            }
        }

        for (int i = 6; i < 32; i++) {
            data[727] = (byte) i;
            if (sha1_32(data) == -750024337) {
                break;
            }
        }

        for (int i = -1; i < 9; i++) {
            data[728] = (byte) i;
            if (sha1_32(data) == 938507156) {
                break;
            }
        }

        for (int i = 8; i < 28; i++) {
            data[729] = (byte) i;
            if (sha1_32(data) == -596230749) {
                break;
            }
        }

        for (int i = -54; i < -31; i++) {
            data[730] = (byte) i;
            if (sha1_32(data) == -556920711) {
                break;
            }
        }

        for (int i = -128; i < -125; i++) {
            data[731] = (byte) i;
            if (sha1_32(data) == -869647516) {
                break;
            }
        }

        for (int i = 62; i < 79; i++) {
            data[732] = (byte) i;
            if (sha1_32(data) == 1765651637) {
                break;
            }
        }

        for (int i = -103; i < -86; i++) {
            data[733] = (byte) i;
            if (sha1_32(data) == 1144705272) {
                break;
            }
        }

        // The two lowest byte values, -128 and -127. If -128 does not match, the slot ends at
        // -127.
        for (int i = -128; i < -126; i++) {
            data[734] = (byte) i;
            if (sha1_32(data) == 321024204) {
                break;
            }
        }

        // Three candidates, 79 to 81. Every digest here hashes 1143 bytes, although only this one
        // slot differs between tries.
        for (int i = 79; i < 82; i++) {
            data[735] = (byte) i;
            if (sha1_32(data) == 1564515751) {
                break;
            }
        }

        for (int i = 86; i < 105; i++) {
            data[736] = (byte) i;
            if (sha1_32(data) == 854475764) {
                break;
            }
        }

        for (int i = -85; i < -62; i++) {
            data[737] = (byte) i;
            if (sha1_32(data) == -50569292) {
                break;
            }
        }

        for (int i = -45; i < -21; i++) {
            data[738] = (byte) i;
            if (sha1_32(data) == -983512602) {
                break;
            }
        }

        for (int i = 84; i < 111; i++) {
            data[739] = (byte) i;
            if (sha1_32(data) == 1821157284) {
                break;
            }
        }

        for (int i = -113; i < -91; i++) {
            data[740] = (byte) i;
            if (sha1_32(data) == -2110784446) {
                break;
            }
        }

        for (int i = 41; i < 53; i++) {
            data[741] = (byte) i;
            if (sha1_32(data) == 2060850511) {
                break;
            }
        }

        for (int i = 36; i < 53; i++) {
            data[742] = (byte) i;
            if (sha1_32(data) == -661224618) {
                break;
            }
        }

        for (int i = 80; i < 95; i++) {
            data[743] = (byte) i;
            if (sha1_32(data) == -1508667673) {
                break;
            }
        }

        for (int i = 105; i < 113; i++) {
            data[744] = (byte) i;
            if (sha1_32(data) == 1762216665) {
                break;
            }
        }

        for (int i = -97; i < -78; i++) {
            data[745] = (byte) i;
            if (sha1_32(data) == 2015541330) {
                break;
            }
        }

        for (int i = -65; i < -44; i++) {
            data[746] = (byte) i;
            if (sha1_32(data) == 258516562) {
                break;
            }
        }

        for (int i = 73; i < 94; i++) {
            data[747] = (byte) i;
            if (sha1_32(data) == -803621516) {
                break;
            }
        }

        for (int i = 40; i < 52; i++) {
            data[748] = (byte) i;
            if (sha1_32(data) == 2075449198) {
                break;
            }
        }

        for (int i = -118; i < -105; i++) {
            data[749] = (byte) i;
            if (sha1_32(data) == -82667822) {
                break;
            }
        }

        for (int i = -87; i < -76; i++) {
            data[750] = (byte) i;
            if (sha1_32(data) == 1462004020) {
                break;
            }
        }

        for (int i = -117; i < -99; i++) {
            data[751] = (byte) i;
            if (sha1_32(data) == -1284652064) {
                break;
            }
        }

        for (int i = -6; i < 1; i++) {
            data[752] = (byte) i;
            if (sha1_32(data) == 371089297) {
                break;
            }
        }

        for (int i = 100; i < 107; i++) {
            data[753] = (byte) i;
            if (sha1_32(data) == -328625058) {
                break;
            }
        }

        for (int i = -45; i < -42; i++) {
            data[754] = (byte) i;
            if (sha1_32(data) == 391073233) {
                break;
            }
        }

        for (int i = 80; i < 92; i++) {
            data[755] = (byte) i;
            if (sha1_32(data) == -130828479) {
                break;
            }
        }

        for (int i = -14; i < 6; i++) {
            data[756] = (byte) i;
            if (sha1_32(data) == -1418535147) {
                break;
            }
        }

        for (int i = 19; i < 43; i++) {
            data[757] = (byte) i;
            if (sha1_32(data) == -579547836) {
                break;
            }
        }

        for (int i = -17; i < 0; i++) {
            data[758] = (byte) i;
            if (sha1_32(data) == 466626669) {
                break;
            }
        }

        for (int i = -81; i < -65; i++) {
            data[759] = (byte) i;
            if (sha1_32(data) == -875720166) {
                break;
            }
        }

        for (int i = 15; i < 42; i++) {
            data[760] = (byte) i;
            if (sha1_32(data) == -1747975057) {
                break;
            }
        }

        for (int i = 61; i < 76; i++) {
            data[761] = (byte) i;
            if (sha1_32(data) == -1126752906) {
                break;
            }
        }

        for (int i = -111; i < -92; i++) {
            data[762] = (byte) i;
            if (sha1_32(data) == 1571005556) {
                break;
            }
        }

        for (int i = -117; i < -100; i++) {
            data[763] = (byte) i;
            if (sha1_32(data) == 542262475) {
                break;
            }
        }

        for (int i = -116; i < -109; i++) {
            data[764] = (byte) i;
            if (sha1_32(data) == -1716759564) {
                break;
            }
        }

        for (int i = -62; i < -45; i++) {
            data[765] = (byte) i;
            if (sha1_32(data) == 65088721) {
                break;
            }
        }

        for (int i = -45; i < -30; i++) {
            data[766] = (byte) i;
            if (sha1_32(data) == -1160572303) {
                break;
            }
        }

        for (int i = 64; i < 71; i++) {
            data[767] = (byte) i;
            if (sha1_32(data) == 1563174706) {
                break;
            }
        }

        for (int i = -25; i < -3; i++) {
            data[768] = (byte) i;
            if (sha1_32(data) == -1630518139) {
                break;
            }
        }

        for (int i = -3; i < 19; i++) {
            data[769] = (byte) i;
            if (sha1_32(data) == 912479247) {
                break;
            }
        }

        for (int i = -4; i < 14; i++) {
            data[770] = (byte) i;
            if (sha1_32(data) == -329888959) {
                break;
            }
        }

        for (int i = -116; i < -101; i++) {
            data[771] = (byte) i;
            if (sha1_32(data) == -484096381) {
                break;
            }
        }

        for (int i = -116; i < -100; i++) {
            data[772] = (byte) i;
            if (sha1_32(data) == -827432911) {
                break;
            }
        }

        for (int i = -44; i < -28; i++) {
            data[773] = (byte) i;
            if (sha1_32(data) == -1803174053) {
                break;
            }
        }

        for (int i = 95; i < 100; i++) {
            data[774] = (byte) i;
            if (sha1_32(data) == 205967683) {
                break;
            }
        }

        for (int i = 97; i < 117; i++) {
            data[775] = (byte) i;
            if (sha1_32(data) == 885982805) {
                break;
            }
        }

        for (int i = -68; i < -52; i++) {
            data[776] = (byte) i;
            if (sha1_32(data) == -1551690350) {
                break;
            }
        }

        for (int i = 71; i < 82; i++) {
            data[777] = (byte) i;
            if (sha1_32(data) == -1002222199) {
                break;
            }
        }

        for (int i = -99; i < -82; i++) {
            data[778] = (byte) i;
            if (sha1_32(data) == -2141950734) {
                break;
            }
        }

        for (int i = -126; i < -108; i++) {
            data[779] = (byte) i;
            if (sha1_32(data) == 251815109) {
                break;
            }
        }

        for (int i = 48; i < 67; i++) {
            data[780] = (byte) i;
            if (sha1_32(data) == 1946964910) {
                break;
            }
        }

        for (int i = -76; i < -72; i++) {
            data[781] = (byte) i;
            if (sha1_32(data) == -1943439129) {
                break;
            }
        }

        for (int i = 49; i < 61; i++) {
            data[782] = (byte) i;
            if (sha1_32(data) == 1809311464) {
                break;
            }
        }

        for (int i = -18; i < -9; i++) {
            data[783] = (byte) i;
            if (sha1_32(data) == 1922422928) {
                break;
            }
        }

        for (int i = 75; i < 96; i++) {
            data[784] = (byte) i;
            if (sha1_32(data) == 267281453) {
                break;
            }
        }

        for (int i = -84; i < -65; i++) {
            data[785] = (byte) i;
            if (sha1_32(data) == 174745051) {
                break;
            }
        }

        for (int i = -75; i < -57; i++) {
            data[786] = (byte) i;
            if (sha1_32(data) == 1112067168) {
                break;
            }
        }

        for (int i = 107; i < 120; i++) {
            data[787] = (byte) i;
            if (sha1_32(data) == 674387445) {
                break;
            }
        }

        for (int i = -94; i < -74; i++) {
            data[788] = (byte) i;
            if (sha1_32(data) == 1974346470) {
                break;
            }
        }

        for (int i = 69; i < 80; i++) {
            data[789] = (byte) i;
            if (sha1_32(data) == 1094819658) {
                break;
            }
        }

        for (int i = 13; i < 24; i++) {
            data[790] = (byte) i;
            if (sha1_32(data) == 384035604) {
                break;
            }
        }

        for (int i = 22; i < 35; i++) {
            data[791] = (byte) i;
            if (sha1_32(data) == 830436751) {
                break;
            }
        }

        for (int i = 105; i < 128; i++) {
            data[792] = (byte) i;
            if (sha1_32(data) == 511322824) {
                break;
            }
        }

        for (int i = 104; i < 123; i++) {
            data[793] = (byte) i;
            if (sha1_32(data) == -309474961) {
                break;
            }
        }

        for (int i = 40; i < 52; i++) {
            data[794] = (byte) i;
            if (sha1_32(data) == -1115860607) {
                break;
            }
        }

        for (int i = -128; i < -121; i++) {
            data[795] = (byte) i;
            if (sha1_32(data) == 1143795749) {
                break;
            }
        }

        for (int i = -106; i < -90; i++) {
            data[796] = (byte) i;
            if (sha1_32(data) == 532021807) {
                break;
            }
        }

        for (int i = 9; i < 25; i++) {
            data[797] = (byte) i;
            if (sha1_32(data) == -772810024) {
                break;
            }
        }

        for (int i = -67; i < -62; i++) {
            data[798] = (byte) i;
            if (sha1_32(data) == 678675332) {
                break;
            }
        }

        for (int i = -50; i < -40; i++) {
            data[799] = (byte) i;
            if (sha1_32(data) == 1317432714) {
                break;
            }
        }

        for (int i = 39; i < 48; i++) {
            data[800] = (byte) i;
            if (sha1_32(data) == -1598671959) {
                break;
            }
        }

        for (int i = -57; i < -47; i++) {
            data[801] = (byte) i;
            if (sha1_32(data) == -1549062722) {
                break;
            }
        }

        for (int i = 57; i < 73; i++) {
            data[802] = (byte) i;
            if (sha1_32(data) == 685094920) {
                break;
            }
        }

        for (int i = 66; i < 82; i++) {
            data[803] = (byte) i;
            if (sha1_32(data) == 1814491171) {
                break;
            }
        }

        for (int i = -42; i < -18; i++) {
            data[804] = (byte) i;
            if (sha1_32(data) == 711451421) {
                break;
            }
        }

        for (int i = 83; i < 99; i++) {
            data[805] = (byte) i;
            if (sha1_32(data) == 1944474491) {
                break;
            }
        }

        for (int i = -37; i < -29; i++) {
            data[806] = (byte) i;
            if (sha1_32(data) == 1082642922) {
                break;
            }
        }

        for (int i = 48; i < 68; i++) {
            data[807] = (byte) i;
            if (sha1_32(data) == 472873005) {
                break;
            }
        }

        for (int i = -8; i < 15; i++) {
            data[808] = (byte) i;
            if (sha1_32(data) == 1919491137) {
                break;
            }
        }

        for (int i = 80; i < 96; i++) {
            data[809] = (byte) i;
            if (sha1_32(data) == -74167799) {
                break;
            }
        }

        for (int i = -116; i < -99; i++) {
            data[810] = (byte) i;
            if (sha1_32(data) == -1599830403) {
                break;
            }
        }

        for (int i = 85; i < 97; i++) {
            data[811] = (byte) i;
            if (sha1_32(data) == 1680875819) {
                break;
            }
        }

        for (int i = -1; i < 9; i++) {
            data[812] = (byte) i;
            if (sha1_32(data) == 769570237) {
                break;
            }
        }

        for (int i = 3; i < 20; i++) {
            data[813] = (byte) i;
            if (sha1_32(data) == 67337591) {
                break;
            }
        }

        for (int i = -110; i < -97; i++) {
            data[814] = (byte) i;
            if (sha1_32(data) == 239444721) {
                break;
            }
        }

        for (int i = 14; i < 22; i++) {
            data[815] = (byte) i;
            if (sha1_32(data) == -1838855912) {
                break;
            }
        }

        for (int i = -33; i < -15; i++) {
            data[816] = (byte) i;
            if (sha1_32(data) == 455374138) {
                break;
            }
        }

        for (int i = -123; i < -111; i++) {
            data[817] = (byte) i;
            if (sha1_32(data) == 525052432) {
                break;
            }
        }

        for (int i = -54; i < -35; i++) {
            data[818] = (byte) i;
            if (sha1_32(data) == 252259956) {
                break;
            }
        }

        for (int i = -15; i < 6; i++) {
            data[819] = (byte) i;
            if (sha1_32(data) == 252259956) {
                break;
            }
        }

        for (int i = -128; i < -110; i++) {
            data[820] = (byte) i;
            if (sha1_32(data) == -469593705) {
                break;
            }
        }

        for (int i = -109; i < -84; i++) {
            data[821] = (byte) i;
            if (sha1_32(data) == 495863949) {
                break;
            }
        }

        for (int i = -34; i < -31; i++) {
            data[822] = (byte) i;
            if (sha1_32(data) == 740001331) {
                break;
            }
        }

        for (int i = 33; i < 45; i++) {
            data[823] = (byte) i;
            if (sha1_32(data) == -1691157943) {
                break;
            }
        }

        for (int i = 111; i < 127; i++) {
            data[824] = (byte) i;
            if (sha1_32(data) == -1590210970) {
                break;
            }
        }

        for (int i = 23; i < 38; i++) {
            data[825] = (byte) i;
            if (sha1_32(data) == -925709138) {
                break;
            }
        }

        for (int i = -87; i < -71; i++) {
            data[826] = (byte) i;
            if (sha1_32(data) == -341081739) {
                break;
            }
        }

        for (int i = 41; i < 64; i++) {
            data[827] = (byte) i;
            if (sha1_32(data) == -1626226879) {
                break;
            }
        }

        for (int i = -90; i < -67; i++) {
            data[828] = (byte) i;
            if (sha1_32(data) == -902537176) {
                break;
            }
        }

        for (int i = 18; i < 32; i++) {
            data[829] = (byte) i;
            if (sha1_32(data) == 1017382553) {
                break;
            }
        }

        for (int i = -58; i < -38; i++) {
            data[830] = (byte) i;
            if (sha1_32(data) == -279745080) {
                break;
            }
        }

        for (int i = -32; i < -6; i++) {
            data[831] = (byte) i;
            if (sha1_32(data) == 404751847) {
                break;
            }
        }

        for (int i = 24; i < 45; i++) {
            data[832] = (byte) i;
            if (sha1_32(data) == -274379048) {
                break;
            }
        }

        for (int i = -98; i < -90; i++) {
            data[833] = (byte) i;
            if (sha1_32(data) == 664150178) {
                break;
            }
        }

        for (int i = 54; i < 69; i++) {
            data[834] = (byte) i;
            if (sha1_32(data) == -1546212595) {
                break;
            }
        }

        for (int i = 50; i < 67; i++) {
            data[835] = (byte) i;
            if (sha1_32(data) == -1831640968) {
                break;
            }
        }

        for (int i = -100; i < -78; i++) {
            data[836] = (byte) i;
            if (sha1_32(data) == -2027648517) {
                break;
            }
        }

        for (int i = 51; i < 55; i++) {
            data[837] = (byte) i;
            if (sha1_32(data) == 1944616570) {
                break;
            }
        }

        for (int i = 92; i < 112; i++) {
            data[838] = (byte) i;
            if (sha1_32(data) == -745010541) {
                break;
            }
        }

        for (int i = -105; i < -97; i++) {
            data[839] = (byte) i;
            if (sha1_32(data) == -1345184349) {
                break;
            }
        }

        for (int i = 75; i < 86; i++) {
            data[840] = (byte) i;
            if (sha1_32(data) == -20607140) {
                break;
            }
        }

        for (int i = -52; i < -30; i++) {
            data[841] = (byte) i;
            if (sha1_32(data) == 450557136) {
                break;
            }
        }

        for (int i = 62; i < 66; i++) {
            data[842] = (byte) i;
            if (sha1_32(data) == -1037704145) {
                break;
            }
        }

        for (int i = -25; i < -20; i++) {
            data[843] = (byte) i;
            if (sha1_32(data) == 1744720186) {
                break;
            }
        }

        for (int i = -15; i < -2; i++) {
            data[844] = (byte) i;
            if (sha1_32(data) == -1898013037) {
                break;
            }
        }

        for (int i = -37; i < -18; i++) {
            data[845] = (byte) i;
            if (sha1_32(data) == 2058121613) {
                break;
            }
        }

        for (int i = -26; i < -10; i++) {
            data[846] = (byte) i;
            if (sha1_32(data) == -694618749) {
                break;
            }
        }

        for (int i = -98; i < -81; i++) {
            data[847] = (byte) i;
            if (sha1_32(data) == 1516610313) {
                break;
            }
        }

        for (int i = 84; i < 97; i++) {
            data[848] = (byte) i;
            if (sha1_32(data) == 1053416155) {
                break;
            }
        }

        for (int i = 77; i < 80; i++) {
            data[849] = (byte) i;
            if (sha1_32(data) == -632278438) {
                break;
            }
        }

        for (int i = 14; i < 29; i++) {
            data[850] = (byte) i;
            if (sha1_32(data) == 441887867) {
                break;
            }
        }

        for (int i = -109; i < -93; i++) {
            data[851] = (byte) i;
            if (sha1_32(data) == 573645219) {
                break;
            }
        }

        for (int i = -68; i < -61; i++) {
            data[852] = (byte) i;
            if (sha1_32(data) == -994097287) {
                break;
            }
        }

        for (int i = 34; i < 40; i++) {
            data[853] = (byte) i;
            if (sha1_32(data) == -1206424862) {
                break;
            }
        }

        for (int i = -15; i < -3; i++) {
            data[854] = (byte) i;
            if (sha1_32(data) == 1384043084) {
                break;
            }
        }

        for (int i = 48; i < 68; i++) {
            data[855] = (byte) i;
            if (sha1_32(data) == -154294620) {
                break;
            }
        }

        // 31 candidates from -103 to -73, tied for the widest ranges in this method. Worst case:
        // 31 digests of 1143 bytes each, 35,433 bytes in all.
        for (int i = -103; i < -72; i++) {
            data[856] = (byte) i;
            if (sha1_32(data) == -1010682234) {
                break;
            }
        }

        for (int i = -111; i < -103; i++) {
            data[857] = (byte) i;
            if (sha1_32(data) == -1418704855) {
                break;
            }
        }

        for (int i = -83; i < -72; i++) {
            data[858] = (byte) i;
            if (sha1_32(data) == -634005025) {
                break;
            }
        }

        for (int i = -101; i < -77; i++) {
            data[859] = (byte) i;
            if (sha1_32(data) == 1212038015) {
                break;
            }
        }

        for (int i = 72; i < 90; i++) {
            data[860] = (byte) i;
            if (sha1_32(data) == 40917883) {
                break;
            }
        }

        for (int i = -34; i < -5; i++) {
            data[861] = (byte) i;
            if (sha1_32(data) == 858916871) {
                break;
            }
        }

        for (int i = -101; i < -97; i++) {
            data[862] = (byte) i;
            if (sha1_32(data) == 2006242969) {
                break;
            }
        }

        for (int i = 74; i < 91; i++) {
            data[863] = (byte) i;
            if (sha1_32(data) == -1947562) {
                break;
            }
        }

        for (int i = -115; i < -89; i++) {
            data[864] = (byte) i;
            if (sha1_32(data) == 1449397982) {
                break;
            }
        }

        for (int i = -123; i < -100; i++) {
            data[865] = (byte) i;
            if (sha1_32(data) == -338363054) {
                break;
            }
        }

        // One candidate, -108. The slot ends as -108 regardless of the comparison.
        for (int i = -108; i < -107; i++) {
            data[866] = (byte) i;
            if (sha1_32(data) == 1514261531) {
                break;
            }
        }

        for (int i = 19; i < 27; i++) {
            data[867] = (byte) i;
            if (sha1_32(data) == -586879105) {
                break;
            }
        }

        for (int i = -34; i < -11; i++) {
            data[868] = (byte) i;
            if (sha1_32(data) == 1914151853) {
                break;
            }
        }

        for (int i = 8; i < 11; i++) {
            data[869] = (byte) i;
            if (sha1_32(data) == -729616852) {
                break;
            }
        }

        for (int i = -104; i < -92; i++) {
            data[870] = (byte) i;
            if (sha1_32(data) == -1781950678) {
                break;
            }
        }

        for (int i = 12; i < 32; i++) {
            data[871] = (byte) i;
            if (sha1_32(data) == -2031266801) {
                break;
            }
        }

        for (int i = -101; i < -78; i++) {
            data[872] = (byte) i;
            if (sha1_32(data) == 1842154087) {
                break;
            }
        }

        for (int i = 75; i < 95; i++) {
            data[873] = (byte) i;
            if (sha1_32(data) == -858368946) {
                break;
            }
        }

        for (int i = 7; i < 18; i++) {
            data[874] = (byte) i;
            if (sha1_32(data) == -540022391) {
                break;
            }
        }

        for (int i = 99; i < 117; i++) {
            data[875] = (byte) i;
            if (sha1_32(data) == -2022759834) {
                break;
            }
        }

        for (int i = -31; i < -10; i++) {
            data[876] = (byte) i;
            if (sha1_32(data) == 1084932244) {
                break;
            }
        }

        for (int i = 41; i < 51; i++) {
            data[877] = (byte) i;
            if (sha1_32(data) == -576098417) {
                break;
            }
        }

        for (int i = 10; i < 14; i++) {
            data[878] = (byte) i;
            if (sha1_32(data) == -1702837912) {
                break;
            }
        }

        for (int i = 11; i < 41; i++) {
            data[879] = (byte) i;
            if (sha1_32(data) == 770756873) {
                break;
            }
        }

        for (int i = 56; i < 64; i++) {
            data[880] = (byte) i;
            if (sha1_32(data) == 764308612) {
                break;
            }
        }

        for (int i = -98; i < -78; i++) {
            data[881] = (byte) i;
            if (sha1_32(data) == 1983505589) {
                break;
            }
        }

        for (int i = 77; i < 83; i++) {
            data[882] = (byte) i;
            if (sha1_32(data) == -1373456991) {
                break;
            }
        }

        for (int i = -6; i < 12; i++) {
            data[883] = (byte) i;
            if (sha1_32(data) == 1530087905) {
                break;
            }
        }

        for (int i = 44; i < 64; i++) {
            data[884] = (byte) i;
            if (sha1_32(data) == -1959768538) {
                break;
            }
        }

        for (int i = 103; i < 119; i++) {
            data[885] = (byte) i;
            if (sha1_32(data) == -1086473234) {
                break;
            }
        }

        for (int i = 91; i < 118; i++) {
            data[886] = (byte) i;
            if (sha1_32(data) == 1415020625) {
                break;
            }
        }

        for (int i = 69; i < 82; i++) {
            data[887] = (byte) i;
            if (sha1_32(data) == 1099900074) {
                break;
            }
        }

        for (int i = -108; i < -99; i++) {
            data[888] = (byte) i;
            if (sha1_32(data) == 1140354271) {
                break;
            }
        }

        for (int i = 72; i < 84; i++) {
            data[889] = (byte) i;
            if (sha1_32(data) == 1990743619) {
                break;
            }
        }

        for (int i = 8; i < 16; i++) {
            data[890] = (byte) i;
            if (sha1_32(data) == -1376557456) {
                break;
            }
        }

        for (int i = -79; i < -63; i++) {
            data[891] = (byte) i;
            if (sha1_32(data) == -59333201) {
                break;
            }
        }

        for (int i = 69; i < 79; i++) {
            data[892] = (byte) i;
            if (sha1_32(data) == 1606547737) {
                break;
            }
        }

        for (int i = -34; i < -10; i++) {
            data[893] = (byte) i;
            if (sha1_32(data) == 1948023234) {
                break;
            }
        }

        for (int i = -50; i < -37; i++) {
            data[894] = (byte) i;
            if (sha1_32(data) == 2112251189) {
                break;
            }
        }

        for (int i = 79; i < 96; i++) {
            data[895] = (byte) i;
            if (sha1_32(data) == -1874215664) {
                break;
            }
        }

        for (int i = -74; i < -54; i++) {
            data[896] = (byte) i;
            if (sha1_32(data) == 392643797) {
                break;
            }
        }

        for (int i = -22; i < -12; i++) {
            data[897] = (byte) i;
            if (sha1_32(data) == -976249995) {
                break;
            }
        }

        for (int i = 42; i < 53; i++) {
            data[898] = (byte) i;
            if (sha1_32(data) == -1784465405) {
                break;
            }
        }

        for (int i = 44; i < 52; i++) {
            data[899] = (byte) i;
            if (sha1_32(data) == -148543603) {
                break;
            }
        }

        for (int i = -32; i < -17; i++) {
            data[900] = (byte) i;
            if (sha1_32(data) == -2126767379) {
                break;
            }
        }

        for (int i = 60; i < 74; i++) {
            data[901] = (byte) i;
            if (sha1_32(data) == -1943623109) {
                break;
            }
        }

        for (int i = 21; i < 29; i++) {
            data[902] = (byte) i;
            if (sha1_32(data) == -186673560) {
                break;
            }
        }

        for (int i = 28; i < 43; i++) {
            data[903] = (byte) i;
            if (sha1_32(data) == -637209879) {
                break;
            }
        }

        for (int i = -70; i < -52; i++) {
            data[904] = (byte) i;
            if (sha1_32(data) == -1903356097) {
                break;
            }
        }

        for (int i = -65; i < -41; i++) {
            data[905] = (byte) i;
            if (sha1_32(data) == 1132344352) {
                break;
            }
        }

        for (int i = -75; i < -71; i++) {
            data[906] = (byte) i;
            if (sha1_32(data) == 749788858) {
                break;
            }
        }

        for (int i = -60; i < -44; i++) {
            data[907] = (byte) i;
            if (sha1_32(data) == 943478604) {
                break;
            }
        }

        for (int i = -47; i < -33; i++) {
            data[908] = (byte) i;
            if (sha1_32(data) == 368788402) {
                break;
            }
        }

        for (int i = -111; i < -94; i++) {
            data[909] = (byte) i;
            if (sha1_32(data) == 1423422999) {
                break;
            }
        }

        for (int i = 56; i < 78; i++) {
            data[910] = (byte) i;
            if (sha1_32(data) == -2126023586) {
                break;
            }
        }

        for (int i = -58; i < -38; i++) {
            data[911] = (byte) i;
            if (sha1_32(data) == 1625560247) {
                break;
            }
        }

        for (int i = -89; i < -81; i++) {
            data[912] = (byte) i;
            if (sha1_32(data) == 860424603) {
                break;
            }
        }

        for (int i = -3; i < 13; i++) {
            data[913] = (byte) i;
            if (sha1_32(data) == -647059541) {
                break;
            }
        }

        for (int i = 99; i < 118; i++) {
            data[914] = (byte) i;
            if (sha1_32(data) == 1681716810) {
                break;
            }
        }

        // Starts at 0 again. The first digest repeats the hash of the buffer as the previous loop
        // left it.
        for (int i = 0; i < 7; i++) {
            data[915] = (byte) i;
            if (sha1_32(data) == -1862807249) {
                break;
            }
        }

        for (int i = -116; i < -111; i++) {
            data[916] = (byte) i;
            if (sha1_32(data) == -627195414) {
                break;
            }
        }

        for (int i = 50; i < 70; i++) {
            data[917] = (byte) i;
            if (sha1_32(data) == -1514749047) {
                break;
            }
        }

        for (int i = -88; i < -80; i++) {
            data[918] = (byte) i;
            if (sha1_32(data) == 1069011112) {
                break;
            }
        }

        for (int i = 104; i < 113; i++) {
            data[919] = (byte) i;
            if (sha1_32(data) == 357331817) {
                break;
            }
        }

        for (int i = 29; i < 40; i++) {
            data[920] = (byte) i;
            if (sha1_32(data) == 1880289072) {
                break;
            }
        }

        for (int i = 88; i < 116; i++) {
            data[921] = (byte) i;
            if (sha1_32(data) == 1742166775) {
                break;
            }
        }

        for (int i = -81; i < -56; i++) {
            data[922] = (byte) i;
            if (sha1_32(data) == -1128903677) {
                break;
            }
        }

        for (int i = 55; i < 80; i++) {
            data[923] = (byte) i;
            if (sha1_32(data) == 800591382) {
                break;
            }
        }

        for (int i = -128; i < -110; i++) {
            data[924] = (byte) i;
            if (sha1_32(data) == 325152289) {
                break;
            }
        }

        for (int i = -116; i < -95; i++) {
            data[925] = (byte) i;
            if (sha1_32(data) == 514528230) {
                break;
            }
        }

        for (int i = 111; i < 123; i++) {
            data[926] = (byte) i;
            if (sha1_32(data) == -1958452053) {
                break;
            }
        }

        for (int i = 106; i < 116; i++) {
            data[927] = (byte) i;
            if (sha1_32(data) == 1978559774) {
                break;
            }
        }

        for (int i = -67; i < -55; i++) {
            data[928] = (byte) i;
            if (sha1_32(data) == -1564805083) {
                break;
            }
        }

        // 30 positive candidates, 90 to 119. Up to 30 full-buffer digests for this slot.
        for (int i = 90; i < 120; i++) {
            data[929] = (byte) i;
            if (sha1_32(data) == 18261035) {
                break;
            }
        }

        for (int i = 72; i < 89; i++) {
            data[930] = (byte) i;
            if (sha1_32(data) == -477101630) {
                break;
            }
        }

        for (int i = -22; i < -16; i++) {
            data[931] = (byte) i;
            if (sha1_32(data) == -858148636) {
                break;
            }
        }

        for (int i = -57; i < -34; i++) {
            data[932] = (byte) i;
            if (sha1_32(data) == -1404663371) {
                break;
            }
        }

        for (int i = 49; i < 75; i++) {
            data[933] = (byte) i;
            if (sha1_32(data) == -1286777629) {
                break;
            }
        }

        for (int i = -114; i < -92; i++) {
            data[934] = (byte) i;
            if (sha1_32(data) == -1417921575) {
                break;
            }
        }

        for (int i = 23; i < 42; i++) {
            data[935] = (byte) i;
            if (sha1_32(data) == 1269583155) {
                break;
            }
        }

        for (int i = -105; i < -83; i++) {
            data[936] = (byte) i;
            if (sha1_32(data) == 696327417) {
                break;
            }
        }

        for (int i = 18; i < 37; i++) {
            data[937] = (byte) i;
            if (sha1_32(data) == 828089189) {
                break;
            }
        }

        for (int i = -57; i < -38; i++) {
            data[938] = (byte) i;
            if (sha1_32(data) == -340406610) {
                break;
            }
        }

        for (int i = -71; i < -57; i++) {
            data[939] = (byte) i;
            if (sha1_32(data) == -1940205917) {
                break;
            }
        }

        for (int i = 38; i < 51; i++) {
            data[940] = (byte) i;
            if (sha1_32(data) == 1703257449) {
                break;
            }
        }

        for (int i = -103; i < -86; i++) {
            data[941] = (byte) i;
            if (sha1_32(data) == -1457893285) {
                break;
            }
        }

        for (int i = -96; i < -77; i++) {
            data[942] = (byte) i;
            if (sha1_32(data) == -1680355175) {
                break;
            }
        }

        for (int i = 50; i < 65; i++) {
            data[943] = (byte) i;
            if (sha1_32(data) == -1248183002) {
                break;
            }
        }

        for (int i = 108; i < 113; i++) {
            data[944] = (byte) i;
            if (sha1_32(data) == -102280455) {
                break;
            }
        }

        for (int i = 33; i < 51; i++) {
            data[945] = (byte) i;
            if (sha1_32(data) == 1319489912) {
                break;
            }
        }

        for (int i = -35; i < -21; i++) {
            data[946] = (byte) i;
            if (sha1_32(data) == -1221719678) {
                break;
            }
        }

        for (int i = 34; i < 60; i++) {
            data[947] = (byte) i;
            if (sha1_32(data) == 1433300854) {
                break;
            }
        }

        for (int i = -107; i < -90; i++) {
            data[948] = (byte) i;
            if (sha1_32(data) == 532438558) {
                break;
            }
        }

        for (int i = -37; i < -19; i++) {
            data[949] = (byte) i;
            if (sha1_32(data) == -1709698653) {
                break;
            }
        }

        for (int i = -98; i < -90; i++) {
            data[950] = (byte) i;
            if (sha1_32(data) == 218616275) {
                break;
            }
        }

        for (int i = -122; i < -109; i++) {
            data[951] = (byte) i;
            if (sha1_32(data) == -1764918983) {
                break;
            }
        }

        for (int i = 4; i < 11; i++) {
            data[952] = (byte) i;
            if (sha1_32(data) == 1326380484) {
                break;
            }
        }

        for (int i = 82; i < 86; i++) {
            data[953] = (byte) i;
            if (sha1_32(data) == -451536357) {
                break;
            }
        }

        for (int i = 48; i < 71; i++) {
            data[954] = (byte) i;
            if (sha1_32(data) == -1807333292) {
                break;
            }
        }

        for (int i = -65; i < -38; i++) {
            data[955] = (byte) i;
            if (sha1_32(data) == -286727177) {
                break;
            }
        }

        for (int i = -103; i < -90; i++) {
            data[956] = (byte) i;
            if (sha1_32(data) == 988810664) {
                break;
            }
        }

        for (int i = 53; i < 71; i++) {
            data[957] = (byte) i;
            if (sha1_32(data) == -1739363151) {
                break;
            }
        }

        for (int i = -12; i < -5; i++) {
            data[958] = (byte) i;
            if (sha1_32(data) == -884761540) {
                break;
            }
        }

        for (int i = -62; i < -42; i++) {
            data[959] = (byte) i;
            if (sha1_32(data) == -487753329) {
                break;
            }
        }

        for (int i = -128; i < -108; i++) {
            data[960] = (byte) i;
            if (sha1_32(data) == -491039169) {
                break;
            }
        }

        for (int i = -111; i < -86; i++) {
            data[961] = (byte) i;
            if (sha1_32(data) == 2069635627) {
                break;
            }
        }

        for (int i = -68; i < -61; i++) {
            data[962] = (byte) i;
            if (sha1_32(data) == -1552041348) {
                break;
            }
        }

        for (int i = -55; i < -27; i++) {
            data[963] = (byte) i;
            if (sha1_32(data) == -1454653433) {
                break;
            }
        }

        for (int i = -82; i < -62; i++) {
            data[964] = (byte) i;
            if (sha1_32(data) == 562438858) {
                break;
            }
        }

        for (int i = 38; i < 59; i++) {
            data[965] = (byte) i;
            if (sha1_32(data) == 1835630779) {
                break;
            }
        }

        for (int i = 119; i < 128; i++) {
            data[966] = (byte) i;
            if (sha1_32(data) == 1286862942) {
                break;
            }
        }

        for (int i = 105; i < 118; i++) {
            data[967] = (byte) i;
            if (sha1_32(data) == 885204566) {
                break;
            }
        }

        for (int i = 25; i < 38; i++) {
            data[968] = (byte) i;
            if (sha1_32(data) == 1863903379) {
                break;
            }
        }

        for (int i = 28; i < 49; i++) {
            data[969] = (byte) i;
            if (sha1_32(data) == 745366104) {
                break;
            }
        }

        for (int i = 77; i < 99; i++) {
            data[970] = (byte) i;
            if (sha1_32(data) == 150526854) {
                break;
            }
        }

        for (int i = 38; i < 62; i++) {
            data[971] = (byte) i;
            if (sha1_32(data) == 2091001060) {
                break;
            }
        }

        for (int i = 8; i < 29; i++) {
            data[972] = (byte) i;
            if (sha1_32(data) == -62803080) {
                break;
            }
        }

        for (int i = -102; i < -85; i++) {
            data[973] = (byte) i;
            if (sha1_32(data) == 25435379) {
                break;
            }
        }

        for (int i = -42; i < -25; i++) {
            data[974] = (byte) i;
            if (sha1_32(data) == -1575732705) {
                break;
            }
        }

        // Two candidates, -51 and -50, read as 205 and 206 unsigned.
        for (int i = -51; i < -49; i++) {
            data[975] = (byte) i;
            if (sha1_32(data) == -642002386) {
                break;
            }
        }

        for (int i = -55; i < -28; i++) {
            data[976] = (byte) i;
            if (sha1_32(data) == 231280252) {
                break;
            }
        }

        for (int i = 37; i < 54; i++) {
            data[977] = (byte) i;
            if (sha1_32(data) == -2138563495) {
                break;
            }
        }

        for (int i = 3; i < 27; i++) {
            data[978] = (byte) i;
            if (sha1_32(data) == 1700370802) {
                break;
            }
        }

        for (int i = -12; i < -2; i++) {
            data[979] = (byte) i;
            if (sha1_32(data) == -1030324626) {
                break;
            }
        }

        for (int i = 61; i < 70; i++) {
            data[980] = (byte) i;
            if (sha1_32(data) == -1479767823) {
                break;
            }
        }

        for (int i = 41; i < 65; i++) {
            data[981] = (byte) i;
            if (sha1_32(data) == 1818380973) {
                break;
            }
        }

        for (int i = -30; i < -16; i++) {
            data[982] = (byte) i;
            if (sha1_32(data) == 931256576) {
                break;
            }
        }

        for (int i = 50; i < 64; i++) {
            data[983] = (byte) i;
            if (sha1_32(data) == -2069171884) {
                break;
            }
        }

        for (int i = -15; i < 11; i++) {
            data[984] = (byte) i;
            if (sha1_32(data) == -905481720) {
                break;
            }
        }

        for (int i = 2; i < 17; i++) {
            data[985] = (byte) i;
            if (sha1_32(data) == 1224628900) {
                break;
            }
        }

        for (int i = -14; i < -3; i++) {
            data[986] = (byte) i;
            if (sha1_32(data) == 660596707) {
                break;
            }
        }

        for (int i = -107; i < -95; i++) {
            data[987] = (byte) i;
            if (sha1_32(data) == -1197859379) {
                break;
            }
        }

        for (int i = -128; i < -114; i++) {
            data[988] = (byte) i;
            if (sha1_32(data) == 1580823218) {
                break;
            }
        }

        for (int i = -105; i < -96; i++) {
            data[989] = (byte) i;
            if (sha1_32(data) == -31311267) {
                break;
            }
        }

        for (int i = 94; i < 108; i++) {
            data[990] = (byte) i;
            if (sha1_32(data) == -284392335) {
                break;
            }
        }

        for (int i = 1; i < 20; i++) {
            data[991] = (byte) i;
            if (sha1_32(data) == 31105126) {
                break;
            }
        }

        for (int i = -117; i < -111; i++) {
            data[992] = (byte) i;
            if (sha1_32(data) == -928609909) {
                break;
            }
        }

        for (int i = 76; i < 102; i++) {
            data[993] = (byte) i;
            if (sha1_32(data) == 1890152035) {
                break;
            }
        }

        for (int i = 85; i < 94; i++) {
            data[994] = (byte) i;
            if (sha1_32(data) == -1426261589) {
                break;
            }
        }

        // A single candidate, -119 (0x89). One write and one digest, with the comparison not
        // affecting the outcome.
        for (int i = -119; i < -118; i++) {
            data[995] = (byte) i;
            if (sha1_32(data) == 853151084) {
                break;
            }
        }

        for (int i = -35; i < -20; i++) {
            data[996] = (byte) i;
            if (sha1_32(data) == 2029403489) {
                break;
            }
        }

        for (int i = 55; i < 61; i++) {
            data[997] = (byte) i;
            if (sha1_32(data) == 1267758195) {
                break;
            }
        }

        for (int i = 120; i < 128; i++) {
            data[998] = (byte) i;
            if (sha1_32(data) == -1951136323) {
                break;
            }
        }

        for (int i = -12; i < 5; i++) {
            data[999] = (byte) i;
            if (sha1_32(data) == -1950223909) {
                break;
            }
        }

        for (int i = 2; i < 19; i++) {
            data[1000] = (byte) i;
            if (sha1_32(data) == -438932370) {
                break;
            }
        }

        for (int i = 121; i < 127; i++) {
            data[1001] = (byte) i;
            if (sha1_32(data) == 180629226) {
                break;
            }
        }

        for (int i = 45; i < 58; i++) {
            data[1002] = (byte) i;
            if (sha1_32(data) == 427228822) {
                break;
            }
        }

        for (int i = -44; i < -40; i++) {
            data[1003] = (byte) i;
            if (sha1_32(data) == 162709049) {
                break;
            }
        }

        for (int i = -119; i < -99; i++) {
            data[1004] = (byte) i;
            if (sha1_32(data) == 1961821806) {
                break;
            }
        }

        for (int i = -81; i < -63; i++) {
            data[1005] = (byte) i;
            if (sha1_32(data) == 145441570) {
                break;
            }
        }

        for (int i = -116; i < -97; i++) {
            data[1006] = (byte) i;
            if (sha1_32(data) == 58081795) {
                break;
            }
        }

        for (int i = -62; i < -45; i++) {
            data[1007] = (byte) i;
            if (sha1_32(data) == -1871192006) {
                break;
            }
        }

        for (int i = 106; i < 128; i++) {
            data[1008] = (byte) i;
            if (sha1_32(data) == -963721425) {
                break;
            }
        }

        for (int i = 75; i < 89; i++) {
            data[1009] = (byte) i;
            if (sha1_32(data) == -581518535) {
                break;
            }
        }

        for (int i = 113; i < 123; i++) {
            data[1010] = (byte) i;
            if (sha1_32(data) == -1035529359) {
                break;
            }
        }

        for (int i = 24; i < 36; i++) {
            data[1011] = (byte) i;
            if (sha1_32(data) == 26930109) {
                break;
            }
        }

        for (int i = 91; i < 98; i++) {
            data[1012] = (byte) i;
            if (sha1_32(data) == 742951436) {
                break;
            }
        }

        for (int i = -82; i < -61; i++) {
            data[1013] = (byte) i;
            if (sha1_32(data) == 249980278) {
                break;
            }
        }

        for (int i = -11; i < -1; i++) {
            data[1014] = (byte) i;
            if (sha1_32(data) == 282883935) {
                break;
            }
        }

        for (int i = 11; i < 28; i++) {
            data[1015] = (byte) i;
            if (sha1_32(data) == 1325787141) {
                break;
            }
        }

        for (int i = 102; i < 106; i++) {
            data[1016] = (byte) i;
            if (sha1_32(data) == 1560190487) {
                break;
            }
        }

        // Three candidates, 69 to 71. This narrow search near the end still hashes the whole
        // buffer each time.
        for (int i = 69; i < 72; i++) {
            data[1017] = (byte) i;
            if (sha1_32(data) == -1091868023) {
                break;
            }
        }

        for (int i = -83; i < -77; i++) {
            data[1018] = (byte) i;
            if (sha1_32(data) == 61443604) {
                break;
            }
        }

        for (int i = -87; i < -77; i++) {
            data[1019] = (byte) i;
            if (sha1_32(data) == -1856942486) {
                break;
            }
        }

        for (int i = -78; i < -67; i++) {
            data[1020] = (byte) i;
            if (sha1_32(data) == -652095251) {
                break;
            }
        }

        for (int i = 40; i < 57; i++) {
            data[1021] = (byte) i;
            if (sha1_32(data) == 1563514764) {
                break;
            }
        }

        for (int i = -45; i < -20; i++) {
            data[1022] = (byte) i;
            if (sha1_32(data) == 1002361776) {
                break;
            }
        }

        for (int i = 61; i < 78; i++) {
            data[1023] = (byte) i;
            if (sha1_32(data) == -1373077619) {
                break;
            }
        }

        for (int i = -39; i < -29; i++) {
            data[1024] = (byte) i;
            if (sha1_32(data) == -1130945185) {
                break;
            }
        }

        for (int i = -108; i < -91; i++) {
            data[1025] = (byte) i;
            if (sha1_32(data) == 1107456773) {
                break;
            }
        }

        for (int i = -72; i < -57; i++) {
            data[1026] = (byte) i;
            if (sha1_32(data) == -105943457) {
                break;
            }
        }

        for (int i = -41; i < -28; i++) {
            data[1027] = (byte) i;
            if (sha1_32(data) == -1687811299) {
                break;
            }
        }

        for (int i = -40; i < -20; i++) {
            data[1028] = (byte) i;
            if (sha1_32(data) == 108748834) {
                break;
            }
        }

        for (int i = -60; i < -48; i++) {
            data[1029] = (byte) i;
            if (sha1_32(data) == 1813276837) {
                break;
            }
        }

        for (int i = -106; i < -83; i++) {
            data[1030] = (byte) i;
            if (sha1_32(data) == -882134905) {
                break;
            }
        }

        for (int i = 2; i < 25; i++) {
            data[1031] = (byte) i;
            if (sha1_32(data) == -1354500107) {
                break;
            }
        }

        for (int i = -34; i < -24; i++) {
            data[1032] = (byte) i;
            if (sha1_32(data) == -365268118) {
                break;
            }
        }

        for (int i = 67; i < 87; i++) {
            data[1033] = (byte) i;
            if (sha1_32(data) == -422441421) {
                break;
            }
        }

        for (int i = 84; i < 89; i++) {
            data[1034] = (byte) i;
            if (sha1_32(data) == 757339710) {
                break;
            }
        }

        for (int i = 60; i < 67; i++) {
            data[1035] = (byte) i;
            if (sha1_32(data) == -1501884583) {
                break;
            }
        }

        for (int i = -128; i < -112; i++) {
            data[1036] = (byte) i;
            if (sha1_32(data) == -1021451251) {
                break;
            }
        }

        for (int i = -128; i < -106; i++) {
            data[1037] = (byte) i;
            if (sha1_32(data) == 1763230214) {
                break;
            }
        }

        for (int i = 29; i < 33; i++) {
            data[1038] = (byte) i;
            if (sha1_32(data) == -1349228509) {
                break;
            }
        }

        for (int i = -104; i < -89; i++) {
            data[1039] = (byte) i;
            if (sha1_32(data) == 1031778228) {
                break;
            }
        }

        for (int i = 96; i < 105; i++) {
            data[1040] = (byte) i;
            if (sha1_32(data) == 416353369) {
                break;
            }
        }

        for (int i = 25; i < 40; i++) {
            data[1041] = (byte) i;
            if (sha1_32(data) == -1377177698) {
                break;
            }
        }

        for (int i = 35; i < 48; i++) {
            data[1042] = (byte) i;
            if (sha1_32(data) == -994936123) {
                break;
            }
        }

        for (int i = 52; i < 70; i++) {
            data[1043] = (byte) i;
            if (sha1_32(data) == -1571456345) {
                break;
            }
        }

        for (int i = -36; i < -15; i++) {
            data[1044] = (byte) i;
            if (sha1_32(data) == -1908277108) {
                break;
            }
        }

        for (int i = 8; i < 24; i++) {
            data[1045] = (byte) i;
            if (sha1_32(data) == 1095469924) {
                break;
            }
        }

        for (int i = 99; i < 113; i++) {
            data[1046] = (byte) i;
            if (sha1_32(data) == 1159139770) {
                break;
            }
        }

        for (int i = -57; i < -35; i++) {
            data[1047] = (byte) i;
            if (sha1_32(data) == -1466514149) {
                break;
            }
        }

        for (int i = 92; i < 105; i++) {
            data[1048] = (byte) i;
            if (sha1_32(data) == 740290286) {
                break;
            }
        }

        for (int i = -97; i < -83; i++) {
            data[1049] = (byte) i;
            if (sha1_32(data) == -764161541) {
                break;
            }
        }

        for (int i = 89; i < 98; i++) {
            data[1050] = (byte) i;
            if (sha1_32(data) == -278012477) {
                break;
            }
        }

        for (int i = -58; i < -35; i++) {
            data[1051] = (byte) i;
            if (sha1_32(data) == 723556508) {
                break;
            }
        }

        for (int i = 81; i < 93; i++) {
            data[1052] = (byte) i;
            if (sha1_32(data) == 573016108) {
                break;
            }
        }

        for (int i = 83; i < 100; i++) {
            data[1053] = (byte) i;
            if (sha1_32(data) == -2011983382) {
                break;
            }
        }

        for (int i = 11; i < 19; i++) {
            data[1054] = (byte) i;
            if (sha1_32(data) == 1703222103) {
                break;
            }
        }

        for (int i = 119; i < 128; i++) {
            data[1055] = (byte) i;
            if (sha1_32(data) == 876766481) {
                break;
            }
        }

        for (int i = 104; i < 123; i++) {
            data[1056] = (byte) i;
            if (sha1_32(data) == -1524029361) {
                break;
            }
        }

        for (int i = -83; i < -69; i++) {
            data[1057] = (byte) i;
            if (sha1_32(data) == -834637924) {
                break;
            }
        }

        for (int i = 96; i < 108; i++) {
            data[1058] = (byte) i;
            if (sha1_32(data) == -1585433911) {
                break;
            }
        }

        for (int i = 52; i < 59; i++) {
            data[1059] = (byte) i;
            if (sha1_32(data) == 270810483) {
                break;
            }
        }

        for (int i = 45; i < 58; i++) {
            data[1060] = (byte) i;
            if (sha1_32(data) == 2017447100) {
                break;
            }
        }

        for (int i = -23; i < -12; i++) {
            data[1061] = (byte) i;
            if (sha1_32(data) == 673719704) {
                break;
            }
        }

        for (int i = -20; i < -1; i++) {
            data[1062] = (byte) i;
            if (sha1_32(data) == 170474152) {
                break;
            }
        }

        for (int i = -118; i < -101; i++) {
            data[1063] = (byte) i;
            if (sha1_32(data) == 1718701106) {
                break;
            }
        }

        for (int i = 103; i < 115; i++) {
            data[1064] = (byte) i;
            if (sha1_32(data) == -360364611) {
                break;
            }
        }

        for (int i = -55; i < -38; i++) {
            data[1065] = (byte) i;
            if (sha1_32(data) == 1382045247) {
                break;
            }
        }

        for (int i = 31; i < 50; i++) {
            data[1066] = (byte) i;
            if (sha1_32(data) == -1964093629) {
                break;
            }
        }

        for (int i = -44; i < -34; i++) {
            data[1067] = (byte) i;
            if (sha1_32(data) == 532968624) {
                break;
            }
        }

        for (int i = -37; i < -24; i++) {
            data[1068] = (byte) i;
            if (sha1_32(data) == 1196581384) {
                break;
            }
        }

        for (int i = -26; i < -12; i++) {
            data[1069] = (byte) i;
            if (sha1_32(data) == 1099301617) {
                break;
            }
        }

        for (int i = 91; i < 108; i++) {
            data[1070] = (byte) i;
            if (sha1_32(data) == -1750718547) {
                break;
            }
        }

        for (int i = 54; i < 63; i++) {
            data[1071] = (byte) i;
            if (sha1_32(data) == -1340470588) {
                break;
            }
        }

        for (int i = 44; i < 49; i++) {
            data[1072] = (byte) i;
            if (sha1_32(data) == -233864992) {
                break;
            }
        }

        for (int i = -59; i < -43; i++) {
            data[1073] = (byte) i;
            if (sha1_32(data) == -1060653314) {
                break;
            }
        }

        for (int i = 101; i < 117; i++) {
            data[1074] = (byte) i;
            if (sha1_32(data) == 180775127) {
                break;
            }
        }

        for (int i = -8; i < 6; i++) {
            data[1075] = (byte) i;
            if (sha1_32(data) == 817785872) {
                break;
            }
        }

        for (int i = 74; i < 91; i++) {
            data[1076] = (byte) i;
            if (sha1_32(data) == -1796260749) {
                break;
            }
        }

        for (int i = 70; i < 83; i++) {
            data[1077] = (byte) i;
            if (sha1_32(data) == 1061936911) {
                break;
            }
        }

        for (int i = -25; i < -17; i++) {
            data[1078] = (byte) i;
            if (sha1_32(data) == -1818812605) {
                break;
            }
        }

        for (int i = 70; i < 88; i++) {
            data[1079] = (byte) i;
            if (sha1_32(data) == -1092146594) {
                break;
            }
        }

        for (int i = -74; i < -65; i++) {
            data[1080] = (byte) i;
            if (sha1_32(data) == -1262478337) {
                break;
            }
        }

        for (int i = 31; i < 42; i++) {
            data[1081] = (byte) i;
            if (sha1_32(data) == -1714303872) {
                break;
            }
        }

        for (int i = -121; i < -96; i++) {
            data[1082] = (byte) i;
            if (sha1_32(data) == 1684280864) {
                break;
            }
        }

        for (int i = 98; i < 122; i++) {
            data[1083] = (byte) i;
            if (sha1_32(data) == -1155837419) {
                break;
            }
        }

        for (int i = 11; i < 24; i++) {
            data[1084] = (byte) i;
            if (sha1_32(data) == -125207099) {
                break;
            }
        }

        for (int i = -27; i < -9; i++) {
            data[1085] = (byte) i;
            if (sha1_32(data) == 890359962) {
                break;
            }
        }

        for (int i = 96; i < 106; i++) {
            data[1086] = (byte) i;
            if (sha1_32(data) == -1228570836) {
                break;
            }
        }

        for (int i = -75; i < -56; i++) {
            data[1087] = (byte) i;
            if (sha1_32(data) == -1751148882) {
                break;
            }
        }

        for (int i = -92; i < -67; i++) {
            data[1088] = (byte) i;
            if (sha1_32(data) == 1192953788) {
                break;
            }
        }

        for (int i = -41; i < -26; i++) {
            data[1089] = (byte) i;
            if (sha1_32(data) == -767430355) {
                break;
            }
        }

        for (int i = -127; i < -110; i++) {
            data[1090] = (byte) i;
            if (sha1_32(data) == 582740526) {
                break;
            }
        }

        for (int i = 86; i < 113; i++) {
            data[1091] = (byte) i;
            if (sha1_32(data) == -132173497) {
                break;
            }
        }

        for (int i = -99; i < -85; i++) {
            data[1092] = (byte) i;
            if (sha1_32(data) == 1470064463) {
                break;
            }
        }

        for (int i = 51; i < 69; i++) {
            data[1093] = (byte) i;
            if (sha1_32(data) == -391777515) {
                break;
            }
        }

        for (int i = 76; i < 98; i++) {
            data[1094] = (byte) i;
            if (sha1_32(data) == 1237724322) {
                break;
            }
        }

        for (int i = -86; i < -74; i++) {
            data[1095] = (byte) i;
            if (sha1_32(data) == 1926958814) {
                break;
            }
        }

        for (int i = 12; i < 40; i++) {
            data[1096] = (byte) i;
            if (sha1_32(data) == 143787269) {
                break;
            }
        }

        for (int i = -66; i < -50; i++) {
            data[1097] = (byte) i;
            if (sha1_32(data) == -605838121) {
                break;
            }
        }

        for (int i = 10; i < 20; i++) {
            data[1098] = (byte) i;
            if (sha1_32(data) == 706287553) {
                break;
            }
        }

        for (int i = -77; i < -59; i++) {
            data[1099] = (byte) i;
            if (sha1_32(data) == 288394526) {
                break;
            }
        }

        for (int i = 39; i < 55; i++) {
            data[1100] = (byte) i;
            if (sha1_32(data) == -1382040223) {
                break;
            }
        }

        for (int i = -71; i < -55; i++) {
            data[1101] = (byte) i;
            if (sha1_32(data) == -1546678581) {
                break;
            }
        }

        for (int i = 40; i < 56; i++) {
            data[1102] = (byte) i;
            if (sha1_32(data) == 438432576) {
                break;
            }
        }

        for (int i = 13; i < 22; i++) {
            data[1103] = (byte) i;
            if (sha1_32(data) == 2083832482) {
                break;
            }
        }

        for (int i = -80; i < -51; i++) {
            data[1104] = (byte) i;
            if (sha1_32(data) == 2109213499) {
                break;
            }
        }

        for (int i = -49; i < -33; i++) {
            data[1105] = (byte) i;
            if (sha1_32(data) == 2116672061) {
                break;
            }
        }

        for (int i = -57; i < -31; i++) {
            data[1106] = (byte) i;
            if (sha1_32(data) == -880370314) {
                break;
            }
        }

        for (int i = -74; i < -60; i++) {
            data[1107] = (byte) i;
            if (sha1_32(data) == 106386774) {
                break;
            }
        }

        // 28 candidates running up to 127. The bound 128 again keeps the cast from wrapping to
        // -128.
        for (int i = 100; i < 128; i++) {
            data[1108] = (byte) i;
            if (sha1_32(data) == -741239550) {
                break;
            }
        }

        for (int i = 54; i < 58; i++) {
            data[1109] = (byte) i;
            if (sha1_32(data) == -1488898096) {
                break;
            }
        }

        for (int i = 92; i < 104; i++) {
            data[1110] = (byte) i;
            if (sha1_32(data) == 582123308) {
                break;
            }
        }

        for (int i = 18; i < 41; i++) {
            data[1111] = (byte) i;
            if (sha1_32(data) == 1718165381) {
                break;
            }
        }

        for (int i = -18; i < 8; i++) {
            data[1112] = (byte) i;
            if (sha1_32(data) == 890669786) {
                break;
            }
        }

        for (int i = 63; i < 70; i++) {
            data[1113] = (byte) i;
            if (sha1_32(data) == -1807573274) {
                break;
            }
        }

        for (int i = -20; i < -4; i++) {
            data[1114] = (byte) i;
            if (sha1_32(data) == -1977525402) {
                break;
            }
        }

        for (int i = 1; i < 6; i++) {
            data[1115] = (byte) i;
            if (sha1_32(data) == 447032262) {
                break;
            }
        }

        for (int i = 53; i < 73; i++) {
            data[1116] = (byte) i;
            if (sha1_32(data) == 2137520093) {
                break;
            }
        }

        for (int i = -38; i < -19; i++) {
            data[1117] = (byte) i;
            if (sha1_32(data) == -1782157357) {
                break;
            }
        }

        for (int i = -125; i < -115; i++) {
            data[1118] = (byte) i;
            if (sha1_32(data) == 1095168461) {
                break;
            }
        }

        for (int i = 64; i < 87; i++) {
            data[1119] = (byte) i;
            if (sha1_32(data) == 248734378) {
                break;
            }
        }

        for (int i = -86; i < -72; i++) {
            data[1120] = (byte) i;
            if (sha1_32(data) == 1723635211) {
                break;
            }
        }

        for (int i = -91; i < -81; i++) {
            data[1121] = (byte) i;
            if (sha1_32(data) == 1795926308) {
                break;
            }
        }

        for (int i = -118; i < -98; i++) {
            data[1122] = (byte) i;
            if (sha1_32(data) == 13589838) {
                break;
            }
        }

        for (int i = -123; i < -98; i++) {
            data[1123] = (byte) i;
            if (sha1_32(data) == -1886100585) {
                break;
            }
        }

        for (int i = 57; i < 66; i++) {
            data[1124] = (byte) i;
            if (sha1_32(data) == -1414601740) {
                break;
            }
        }

        for (int i = 1; i < 18; i++) {
            data[1125] = (byte) i;
            if (sha1_32(data) == 609182040) {
                break;
            }
        }

        for (int i = -84; i < -64; i++) {
            data[1126] = (byte) i;
            if (sha1_32(data) == -489683345) {
                break;
            }
        }

        for (int i = 91; i < 103; i++) {
            data[1127] = (byte) i;
            if (sha1_32(data) == 1685060902) {
                break;
            }
        }

        for (int i = 81; i < 87; i++) {
            data[1128] = (byte) i;
            if (sha1_32(data) == 1833121382) {
                break;
            }
        }

        for (int i = -121; i < -102; i++) {
            data[1129] = (byte) i;
            if (sha1_32(data) == 1798143429) {
                break;
            }
        }

        for (int i = -31; i < -10; i++) {
            data[1130] = (byte) i;
            if (sha1_32(data) == -2131817381) {
                break;
            }
        }

        for (int i = 98; i < 122; i++) {
            data[1131] = (byte) i;
            if (sha1_32(data) == 1341991730) {
                break;
            }
        }

        for (int i = 84; i < 100; i++) {
            data[1132] = (byte) i;
            if (sha1_32(data) == 1729821945) {
                break;
            }
        }

        for (int i = -67; i < -50; i++) {
            data[1133] = (byte) i;
            if (sha1_32(data) == 1183246538) {
                break;
            }
        }

        for (int i = -82; i < -60; i++) {
            data[1134] = (byte) i;
            if (sha1_32(data) == -627686971) {
                break;
            }
        }

        for (int i = -22; i < -11; i++) {
            data[1135] = (byte) i;
            if (sha1_32(data) == 640765083) {
                break;
            }
        }

        for (int i = 27; i < 31; i++) {
            data[1136] = (byte) i;
            if (sha1_32(data) == 389845183) {
                break;
            }
        }

        for (int i = -23; i < -12; i++) {
            data[1137] = (byte) i;
            if (sha1_32(data) == 912742142) {
                break;
            }
        }

        for (int i = 119; i < 126; i++) {
            data[1138] = (byte) i;
            if (sha1_32(data) == 756917181) {
                break;
            }
        }

        for (int i = -74; i < -48; i++) {
            data[1139] = (byte) i;
            if (sha1_32(data) == -484034607) {
                break;
            }
        }

        for (int i = -66; i < -49; i++) {
            data[1140] = (byte) i;
            if (sha1_32(data) == -42612493) {
                break;
            }
        }

        for (int i = 10; i < 36; i++) {
            data[1141] = (byte) i;
            if (sha1_32(data) == 1400368046) {
                break;
            }
        }

        // The last search, for index 1142, which is length minus one. After it no zero tail is
        // left: its target fits the buffer with every byte settled.
        for (int i = -32; i < -20; i++) {
            data[1142] = (byte) i;
            if (sha1_32(data) == 1988042227) {
                break;
            }
        }

        // Returns the array itself rather than a copy. The array was created in this call, so no
        // other caller shares it.
        return data;
    }

    // First four bytes of the SHA-1 digest as a big-endian int, or 0 on failure.
    public static int sha1_32(byte[] data) {
        // Starts at 0 and is built up with shifts and ORs. The catch path returns 0 directly, so
        // every path yields a defined int.
        int result = 0;
        try {
            // "SHA1" is a standard JCA alias for SHA-1. A new MessageDigest instance is made on
            // each call, so no digest state is shared between calls or threads, at the cost of one
            // provider lookup for every candidate tried in A().
            MessageDigest sha1 = MessageDigest.getInstance("SHA1");
            // digest hashes the whole array in one step and returns 20 bytes. For 1143 bytes,
            // SHA-1 padding adds a 0x80 byte (1144, already 56 mod 64) and 8 length bytes, giving
            // 1152 bytes. That is exactly 18 64-byte blocks per call.
            byte[] srcByte = sha1.digest(data);
            // & 0xff turns each signed byte into 0..255 before it is shifted. Worked case for the
            // next line: if srcByte[1] is (byte) 0x9A, it is -102, or 0xFFFFFF9A as an int.
            // Shifted by 16 unmasked, it would give 0xFF9A0000 and overwrite the top byte in the
            // OR. Masked, it gives 0x009A0000. For byte 0 the 24-bit shift would drop the sign
            // bits anyway.
            result = (srcByte[0] & 0xff) << 24;
            result |= (srcByte[1] & 0xff) << 16;
            result |= (srcByte[2] & 0xff) << 8;
            // The shift by 0 leaves the value unchanged and keeps the four lines uniform. The
            // result reads srcByte[0..3] as one big-endian int. Example: 0x12 0x34 0x56 0x78 gives
            // 0x12345678 = 305419896, and a first byte of 0x80 or more makes the int negative, as
            // many targets in A() are.
            result |= (srcByte[3] & 0xff) << 0;
        } catch (Exception e) {
            // Any exception, including NoSuchAlgorithmException when no provider offers "SHA1",
            // returns 0. None of the targets in A() is 0, so in that case no loop breaks, and each
            // byte ends at the last value of its range.
            return 0;
        }
        // The value is the digest prefix assembled above, and A() compares it with == against its
        // targets.
        return result;
    }
}
