/*
 * Declares three callbacks: one for a value of type T, one for an int index, and one for
 * completion.
 */
package unnamed;

public interface Callback<T> {
  void onValue(T value);

  void onIndex(int index);

  void onComplete();
}
