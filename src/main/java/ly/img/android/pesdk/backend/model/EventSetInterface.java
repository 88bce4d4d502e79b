package ly.img.android.pesdk.backend.model;

/** The listeners of an event set, read between readLock and readUnlock. */
public interface EventSetInterface {
  boolean readLock();

  /**
   * Returns null past the last listener; callers stop at the first null.
   */
  Object get(int index);

  void readUnlock();
}
