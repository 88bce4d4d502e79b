/*
 * Keeps assets grouped in one map per concrete class, each keyed by asset id. It writes them all
 * to a Parcel as one flat list, which the parcel constructor sorts back into groups through
 * addAsset.
 */
package ly.img.android.pesdk.backend.model.state;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;

import ly.img.android.pesdk.annotations.StateEvents;
import ly.img.android.pesdk.backend.model.config.AbstractAsset;
import ly.img.android.pesdk.backend.model.state.manager.Settings;
import ly.img.android.pesdk.linker.ConfigMap;

/** The assets the editor knows, by type and id. */
public class AssetConfig extends Settings<AssetConfig.Event> {

  @StateEvents
  enum Event {
  }

  /**
   * Keys are runtime classes, so an ImageStickerAsset goes to its own map and not to one for
   * AbstractAsset.
   */
  private HashMap<Class<?>, ConfigMap<?>> assetMaps = new HashMap<>();

  public AssetConfig() {
    super(Event.class);
  }

  @SuppressWarnings("unchecked")
  public void addAsset(AbstractAsset... assets) {
    for (AbstractAsset asset : assets) {
      ((ConfigMap<AbstractAsset>) getAssetMap(asset.getClass())).put(asset.getId(), asset);
    }
  }

  @SuppressWarnings("unchecked")
  public <T extends AbstractAsset> ConfigMap<T> getAssetMap(Class<T> type) {
    // A type asked for the first time gets a new empty map, which stays stored so later adds land
    // in it.
    return (ConfigMap<T>) assetMaps.computeIfAbsent(type, key -> new ConfigMap<>());
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    ArrayList<AbstractAsset> assets = new ArrayList<>();
    for (ConfigMap<?> assetMap : assetMaps.values()) {
      assets.addAll(assetMap.values());
    }
    dest.writeList(assets);
  }

  protected AssetConfig(Parcel in) {
    super(in);
    ArrayList<AbstractAsset> assets = new ArrayList<>();
    in.readList(assets, AbstractAsset.class.getClassLoader());
    // Re-adding through addAsset regroups each asset by its getClass() result.
    addAsset(assets.toArray(new AbstractAsset[0]));
  }

  public static final Parcelable.Creator<AssetConfig> CREATOR = new Parcelable.Creator<AssetConfig>() {
    @Override
    public AssetConfig createFromParcel(Parcel source) {
      return new AssetConfig(source);
    }

    @Override
    public AssetConfig[] newArray(int size) {
      return new AssetConfig[size];
    }
  };
}
