package ly.img.android.pesdk.linker;

import java.util.LinkedHashMap;

import ly.img.android.pesdk.backend.model.config.AbstractAsset;

/** The assets of one type by id. */
public class ConfigMap<T extends AbstractAsset> extends LinkedHashMap<String, T> {
}
