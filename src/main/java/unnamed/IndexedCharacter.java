/*
 * Token pairing a character with the index held by IndexedToken.
 */
package unnamed;

public final class IndexedCharacter extends IndexedToken {
  public final char character;

  public IndexedCharacter(int i, char c) {
    super(i);
    this.character = c;
  }
}
