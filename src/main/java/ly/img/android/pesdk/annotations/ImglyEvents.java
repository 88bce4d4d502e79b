package ly.img.android.pesdk.annotations;

/** Marks the class holding a state's event names. */
public @interface ImglyEvents {
}
