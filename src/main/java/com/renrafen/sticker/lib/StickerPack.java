package com.renrafen.sticker.lib;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * One of this app's sticker packs, as contents.json describes it. Its stickers' image files lie in
 * the assets folder named by the identifier.
 */
public class StickerPack implements Parcelable {

  public String identifier;
  public String name;
  public String publisher;
  /**
   * Image file names of the stickers.
   */
  public List<String> stickers = new ArrayList<>();

  public StickerPack() {
  }

  private StickerPack(Parcel in) {
    identifier = in.readString();
    name = in.readString();
    publisher = in.readString();
    in.readStringList(stickers);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(identifier);
    dest.writeString(name);
    dest.writeString(publisher);
    dest.writeStringList(stickers);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Creator<StickerPack> CREATOR = new Creator<StickerPack>() {
    @Override
    public StickerPack createFromParcel(Parcel in) {
      return new StickerPack(in);
    }

    @Override
    public StickerPack[] newArray(int size) {
      return new StickerPack[size];
    }
  };
}
