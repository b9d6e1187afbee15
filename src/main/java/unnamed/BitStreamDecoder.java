/*
 * Turns a bit stream into text by reading variable-width codes in three modes: numeric pairs,
 * alphanumeric and ISO_IEC_646 characters. decode calls decodeSegment again and again, feeding
 * each result's new bit position and any leftover digit into the next call, and appends each
 * segment's text after passing it through ExtensionDecoder.parse. decodeSegment keeps its mode and
 * position in the shared state object and builds text in the shared buffer, switching modes when
 * it meets a latch pattern. readBitsFrom, tryIsEndMarker and isIsoLatchAhead are the bit-level
 * helpers the modes share. Each call overwrites the shared state and buffer, so calls on one
 * instance must not overlap.
 */
package unnamed;

import com.google.zxing.FormatException;
import com.google.zxing.common.BitArray;

public final class BitStreamDecoder {
	/**
	 * Source bits, read most-significant-first by readBitsFrom; its size bounds every look-ahead
	 * check below.
	 */
	public final BitArray information;
	/**
	 * Holds the current mode and bit position; the mode carries over between decodeSegment calls,
	 * while the position is reset at the start of each call.
	 */
	public final DecodeState state = new DecodeState();
	/**
	 * Text of the segment in progress; cleared at the start of every decodeSegment call, so each
	 * returned DecodeResult gets its own copy through toString.
	 */
	public final StringBuilder buffer = new StringBuilder();

	public BitStreamDecoder(BitArray information) {
		this.information = information;
	}

	/**
	 * Decode the bit stream, interpreting it as a sequence of segments.
	 *
	 * @param buff     final text builder
	 * @param position bit offset to start decoding from
	 * @return the text collected in {@code buff}
	 */
	@SuppressWarnings({"WeakerAccess", "unused"})
	public String decode(StringBuilder buff, int position) {
		// Leftover value from the previous segment, fed back as the start of the next segment's
		// text; null on the first pass.
		String remaining = null;
		while (true) {
			//获取DecodeResult
			DecodeResult result = this.decodeSegment(position, remaining);
			//将result转为String
			String parsed = ExtensionDecoder.parse(result.text);
			if (parsed != null) {
				//添加到buff中
				buff.append(parsed);
			}

			// Example: a numeric segment that ends with primary 10 and secondary 4 returns
			// remainingValue 4, so the next call starts its buffer with "4".
			if (result.hasRemaining) {
				remaining = String.valueOf(result.remainingValue);
			} else {
				remaining = null;
			}

			// Stops once a call makes no progress; the text already appended for that call is
			// kept.
			if (position == result.position) {
				return buff.toString();
			}

			position = result.position;
		}
	}

	// Five bits where only the third one is set; bits past the end are not checked
	public final boolean isIsoLatchAhead(int position) {
		// A position at or past the end is never a latch.
		if (position + 1 > this.information.getSize()) {
			return false;
		} else {
			for (int i = 0; i < 5; ++i) {
				//判断是否溢出
				if (i + position >= this.information.getSize()) {
					break;
				}

				if (i == 2) {
					if (!this.information.get(position + 2)) {
						return false;
					}
				} else if (this.information.get(position + i)) {
					return false;
				}
			}

			return true;
		}
	}

	//	读取从offset开始length位的值
	public int readBits(int offset, int length) {
		return readBitsFrom(information, offset, length);
	}

	/**
	 * Reads length bits starting at offset, the first bit being the most significant; e.g. bits 1,
	 * 0, 1 give 0b101 = 5.
	 */
	public static int readBitsFrom(BitArray array, int offset, int length) {
		int result = 0;
		//从array的offset读取length个位
		for (int i = 0; i < length; i++) {
			if (array.get(offset + i)) {
				result |= 1 << length - i - 1;
			}
		}
		return result;
	}

	/**
	 * Decode segments from the bit stream, dispatching to the decoder for the current mode, until a segment is finished
	 * or the position no longer moves.
	 *
	 * @param startPosition start offset (bit index) of where to begin decoding this segment
	 * @param remaining     text left over from the previous segment or null if there is none
	 * @return DecodeResult describing the decoded text, the new offset and any remaining value
	 */
	public DecodeResult decodeSegment(int startPosition, String remaining) {
		try {
			// Starts from the carried-over value, if any, so it prefixes this segment's text.
			this.buffer.setLength(0);
			if (remaining != null) {
				this.buffer.append(remaining);
			}
			this.state.position = startPosition;
			int segmentStart;
			SegmentResult segment;
			// Each pass decodes in the current mode until it finishes a segment or meets a code it
			// can't read; a latch moves the position, so the loop tries again in the new mode.
			do {
				segmentStart = this.state.position;
				if (this.state.encoding == DecodeState.DecodeMode.ALPHA) {
					while (true) {
						int position = this.state.position;
						boolean isStillAlpha;
						// A code counts as alphanumeric when its first five bits are 5 to 15, or
						// else its six bits are 16 to 62; any six-bit value below 32 starts with a
						// five-bit value below 16, so in practice only 32 to 62 pass the six-bit
						// test.
						if (position + 5 <= this.information.getSize()) {
							int fiveBits = readBitsFrom(this.information, position, 5);
							if (fiveBits >= 5 && fiveBits < 16) {
								isStillAlpha = true;
							} else if (position + 6 > this.information.getSize()) {
								isStillAlpha = false;
							} else {
								int sixBits = readBitsFrom(this.information, position, 6);
								isStillAlpha = sixBits >= 16 && sixBits < 63;
							}
						} else {
							isStillAlpha = false;
						}

						if (isStillAlpha) {
							int charPosition = this.state.position;
							int fiveBits = readBitsFrom(this.information, charPosition, 5);
							IndexedCharacter character;
							// Five-bit values 5 to 14 become digits by adding 43, so 5 gives '0'
							// and 14 gives '9'; 15 is the '$' code that closes the segment.
							if (fiveBits == 15) {
								character = new IndexedCharacter(charPosition + 5, '$');
							} else if (fiveBits >= 5 && fiveBits < 15) {
								character = new IndexedCharacter(charPosition + 5, (char) (fiveBits + 48 - 5));
							} else {
								int sixBits = readBitsFrom(this.information, charPosition, 6);
								// Six-bit values 32 to 57 add 33, giving 'A' (65) to 'Z' (90); 58
								// to 62 map to punctuation through the switch.
								if (sixBits >= 32 && sixBits < 58) {
									character = new IndexedCharacter(charPosition + 6, (char) (sixBits + 33));
								} else {
									char symbol;
									switch (sixBits) {
										case 58:
											symbol = 42;
											break;
										case 59:
											symbol = 44;
											break;
										case 60:
											symbol = 45;
											break;
										case 61:
											symbol = 46;
											break;
										case 62:
											symbol = 47;
											break;
										default:
											throw new IllegalStateException("Decoding invalid alphanumeric value: " + sixBits);
									}
									character = new IndexedCharacter(charPosition + 6, symbol);
								}
							}
							//将偏移量进行更新
							this.state.position = character.position;
							// The '$' code is not appended; it only ends the segment with the text
							// so far.
							if (character.character != '$') {
								this.buffer.append(character.character);
								continue;
							}
							// '$' ends the segment
							segment = new SegmentResult(new DecodeResult(this.state.position, this.buffer.toString()), true);
						} else {
							//判断是否3位都是0
							if (this.tryIsEndMarker(this.state.position)) {
								this.state.incrementPosition(3);
								this.state.setNumeric();
							} else if (this.isIsoLatchAhead(this.state.position)) {
								// Clamps the position to the bit count so a latch near the end
								// never moves it past the data.
								if (this.state.position + 5 < this.information.getSize()) {
									this.state.incrementPosition(5);
								} else {
									this.state.position = this.information.getSize();
								}

								this.state.setIsoIec646();
							}

							// A null result with finished false leaves the choice to the do-while,
							// which repeats only if a latch moved the position.
							segment = new SegmentResult((DecodeResult) null, false);
						}
						break;
					}
				} else if (this.state.encoding == DecodeState.DecodeMode.ISO_IEC_646) {
					while (true) {
						int position = this.state.position;
						boolean isStillIsoIec646;
						// Accepts five-bit 5 to 15, then seven-bit 64 to 115, then eight-bit 232
						// to 252, reading the wider code only when enough bits remain.
						if (position + 5 <= this.information.getSize()) {
							int fiveBits = readBitsFrom(this.information, position, 5);
							if (fiveBits >= 5 && fiveBits < 16) {
								isStillIsoIec646 = true;
							} else if (position + 7 > this.information.getSize()) {
								isStillIsoIec646 = false;
							} else {
								int sevenBits = readBitsFrom(this.information, position, 7);
								if (sevenBits >= 64 && sevenBits < 116) {
									isStillIsoIec646 = true;
								} else if (position + 8 > this.information.getSize()) {
									isStillIsoIec646 = false;
								} else {
									int eightBits = readBitsFrom(this.information, position, 8);
									isStillIsoIec646 = eightBits >= 232 && eightBits < 253;
								}
							}
						} else {
							isStillIsoIec646 = false;
						}

						// Same exits as alphanumeric mode, except that the five-bit latch returns
						// to alphanumeric.
						if (!isStillIsoIec646) {
							if (this.tryIsEndMarker(this.state.position)) {
								this.state.incrementPosition(3);
								this.state.setNumeric();
							} else if (this.isIsoLatchAhead(this.state.position)) {
								if (this.state.position + 5 < this.information.getSize()) {
									this.state.incrementPosition(5);
								} else {
									this.state.position = this.information.getSize();
								}

								this.state.setAlpha();
							}

							segment = new SegmentResult((DecodeResult) null, false);
							break;
						}

						int charPosition = this.state.position;
						int fiveBits = readBitsFrom(this.information, charPosition, 5);
						IndexedCharacter character;
						if (fiveBits == 15) {
							character = new IndexedCharacter(charPosition + 5, '$');
						} else if (fiveBits >= 5 && fiveBits < 15) {
							character = new IndexedCharacter(charPosition + 5, (char) (fiveBits + 48 - 5));
						} else {
							// Seven-bit 64 to 89 add 1, giving 'A' to 'Z'; 90 to 115 add 7, giving
							// 'a' (97) to 'z' (122).
							int sevenBits = readBitsFrom(this.information, charPosition, 7);
							if (sevenBits >= 64 && sevenBits < 90) {
								character = new IndexedCharacter(charPosition + 7, (char) (sevenBits + 1));
							} else if (sevenBits >= 90 && sevenBits < 116) {
								character = new IndexedCharacter(charPosition + 7, (char) (sevenBits + 7));
							} else {
								char symbol;
								// Eight-bit codes 232 to 252 each map to one punctuation character
								// or a space; any other value raises FormatException.
								switch (readBitsFrom(this.information, charPosition, 8)) {
									case 232:
										symbol = 33;
										break;
									case 233:
										symbol = 34;
										break;
									case 234:
										symbol = 37;
										break;
									case 235:
										symbol = 38;
										break;
									case 236:
										symbol = 39;
										break;
									case 237:
										symbol = 40;
										break;
									case 238:
										symbol = 41;
										break;
									case 239:
										symbol = 42;
										break;
									case 240:
										symbol = 43;
										break;
									case 241:
										symbol = 44;
										break;
									case 242:
										symbol = 45;
										break;
									case 243:
										symbol = 46;
										break;
									case 244:
										symbol = 47;
										break;
									case 245:
										symbol = 58;
										break;
									case 246:
										symbol = 59;
										break;
									case 247:
										symbol = 60;
										break;
									case 248:
										symbol = 61;
										break;
									case 249:
										symbol = 62;
										break;
									case 250:
										symbol = 63;
										break;
									case 251:
										symbol = 95;
										break;
									case 252:
										symbol = 32;
										break;
									default:
										throw FormatException.getFormatInstance();
								}
								//生成字符
								character = new IndexedCharacter(charPosition + 8, symbol);
							}
						}
						this.state.position = character.position;
						if (character.character == '$') {
							segment = new SegmentResult(new DecodeResult(this.state.position, this.buffer.toString()), true);
							break;
						}

						//将字符添加到StringBuilder中
						this.buffer.append(character.character);
					}
				} else {
					while (true) {
						int position = this.state.position;
						boolean isStillNumeric;
						// With at least seven bits left, a pair is present unless the first four
						// bits are all zero; with fewer bits, any four remaining bits count as a
						// short final code.
						if (position + 7 <= this.information.getSize()) {
							boolean anySet = false;
							for (int i = position; i < position + 3; ++i) {
								if (this.information.get(i)) {
									anySet = true;
									break;
								}
							}
							isStillNumeric = anySet || this.information.get(position + 3);
						} else {
							isStillNumeric = position + 4 <= this.information.getSize();
						}

						if (isStillNumeric) {
							int numericPosition = this.state.position;
							int end = numericPosition + 7;
							PrimaryPairSecondary numeric;
							// Fewer than seven bits: a 4-bit value is read and the position jumps
							// to the end. Value 0 gives primary and secondary 10, which ends the
							// segment with nothing kept; value 6 gives primary 5 and secondary 10,
							// so '5' is appended and the segment ends.
							if (end > this.information.getSize()) {
								int digit = readBitsFrom(this.information, numericPosition, 4);
								if (digit == 0) {
									numeric = new PrimaryPairSecondary(this.information.getSize(), 10, 10);
								} else {
									numeric = new PrimaryPairSecondary(this.information.getSize(), digit - 1, 10);
								}
							} else {
								// The check above guarantees the seven bits are at least 8, so
								// value is never negative; it holds two base-11 places, e.g. 52 -
								// 8 = 44 gives primary 4 and secondary 0, and 10 in either place
								// is a marker, not a digit.
								int value = readBitsFrom(this.information, numericPosition, 7) - 8;
								numeric = new PrimaryPairSecondary(end, value / 11, value % 11);
							}
							this.state.position = numeric.position;
							// Primary 10 ends the segment; a secondary other than 10 is returned
							// as remainingValue so decode carries it into the next segment.
							if (numeric.primary == 10) {
								DecodeResult result = numeric.secondary == 10
										? new DecodeResult(this.state.position, this.buffer.toString())
										: new DecodeResult(this.state.position, this.buffer.toString(), numeric.secondary);
								segment = new SegmentResult(result, true);
							} else {
								//将结果添加到StringBuilder中
								this.buffer.append(numeric.primary);
								// With both digits read, decoding goes on; a secondary of 10 ends
								// the segment after the single digit.
								if (numeric.secondary != 10) {
									this.buffer.append(numeric.secondary);
									continue;
								}
								segment = new SegmentResult(new DecodeResult(this.state.position, this.buffer.toString()), true);
							}
						} else {
							// Up to four zero bits switch back to alphanumeric
							int latchPosition = this.state.position;
							boolean isNumericToAlphaLatch;
							// Latches to alphanumeric when up to four of the remaining bits are
							// all zero, then moves past the four-bit latch.
							if (latchPosition + 1 <= this.information.getSize()) {
								isNumericToAlphaLatch = true;
								for (int i = 0; i < 4 && i + latchPosition < this.information.getSize(); ++i) {
									if (this.information.get(i + latchPosition)) {
										isNumericToAlphaLatch = false;
										break;
									}
								}
							} else {
								isNumericToAlphaLatch = false;
							}

							if (isNumericToAlphaLatch) {
								this.state.setAlpha();
								this.state.incrementPosition(4);
							}

							segment = new SegmentResult((DecodeResult) null, false);
						}
						break;
					}
				}
			} while (segmentStart != this.state.position && !segment.finished);
			//结束解码
			DecodeResult last = segment.result;
			// Only the final pass's result decides the remaining value; the text always comes from
			// the buffer, and the position from state.
			if (last != null && last.hasRemaining) {
				return new DecodeResult(this.state.position, this.buffer.toString(), last.remainingValue);
			}
			return new DecodeResult(this.state.position, this.buffer.toString());
		} catch (Throwable thrown) {
			// FormatException is rethrown without being declared
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * True when the three bits at position exist and are all zero; false if fewer than three bits
	 * remain.
	 */
	public final boolean tryIsEndMarker(int position) {
		int end = position + 3;
		if (end > this.information.getSize()) {
			return false;
		}
		//判断是否3位都是0
		for (; position < end; position++) {
			if (this.information.get(position)) {
				return false;
			}
		}
		return true;
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
