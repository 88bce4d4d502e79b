package ly.img.android.pesdk.annotations;

/** Marks the event enum of a Settings class. */
public @interface StateEvents {
}
