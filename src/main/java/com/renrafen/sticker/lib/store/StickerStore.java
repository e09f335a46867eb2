/*
 * Holds one parsed store response: a list of theme entries and an installed count.
 * StickerStoreActivity builds it from the downloaded text with fastjson's JSON.parseObject and
 * hands getThemes to the converter. Each ThemesBean carries one entry's fields. No method
 * validates, copies or derives anything, since every accessor reads or writes its own field
 * directly.
 */
package com.renrafen.sticker.lib.store;

import java.util.List;

public class StickerStore {
  /**
   * Not computed from themes; it holds whatever setInstalledSize last stored, or 0 if it was never
   * set.
   */
  private int installedSize = 0;
  /**
   * Stays null if the response text has no themes value, and getThemes then hands null on to the
   * converter.
   */
  private List<ThemesBean> themes;

  /**
   * Returns the stored list itself, so a caller that edits it changes this object's list.
   */
  public List<ThemesBean> getThemes() {
    return themes;
  }

  /**
   * Stores the reference as given; a null or empty list is accepted without checks.
   */
  public void setThemes(List<ThemesBean> themes) {
    this.themes = themes;
  }

  public int getInstalledSize() {
    return installedSize;
  }

  /**
   * Any int is accepted, including negative values.
   */
  public void setInstalledSize(int installedSize) {
    this.installedSize = installedSize;
  }

  /**
   * One store entry. Almost every field is a String, even where the value looks numeric or like a
   * flag. Only is_ourproduct, raise_public_switch, isInstall and isSticker are boolean, res_type
   * is an int, and tags and preview_image_urls are lists. Callers must parse the text values
   * themselves and allow for null.
   */
  public static class ThemesBean {

    /**
     * Every String and List field starts as null and stays null unless its setter runs, for
     * example when the response has no matching value.
     */
    private String author;
    private String download_url;
    private String package_name;
    private String real_package_name;
    private String name;
    private String support_language;
    private String description;
    private String downloads;
    private String version;
    /**
     * Rating, download and count values are kept as raw text, so ordering or arithmetic needs
     * parsing first, with a plan for null or non-numeric text.
     */
    private String rating_score;
    private String rating_count;
    private String regex;
    private String regex_index;
    private String product_id;
    private String featured;
    private String paid;
    private String raise_public_type;
    private String raise_public_current;
    private String raise_public_target1;
    private String raise_public_target2;
    private String restriction;
    /**
     * Version and API-level bounds are text, so comparing them as strings gives wrong orders:
     * "10".compareTo("9") is negative, although 10 is greater than 9. Parse them to numbers before
     * comparing.
     */
    private String min_app_version;
    private String min_api_level;
    private String max_api_level;
    private String icon;
    private String id;
    private String is_new;
    private String wallpaper;
    private String wallpaper_preview;
    /**
     * 勋章表情标记
     */
    private String medal_type;
    /**
     * 获勋表情图标
     */
    private String medal_image_url;
    /**
     * 顶部提示
     */
    private String img_group_name;

    /**
     * A primitive boolean, so it reads false both when the value is false and when the response
     * never set it.
     */
    private boolean is_ourproduct;
    private String promotion_link;
    private String promotion_icon;
    private String partner_url;
    private String partner_icon;
    private String transparent_preview_image_4_1;
    private String transparent_preview_image_4_2_clock;
    private String transparent_preview_image_4_2_forecast;
    private boolean raise_public_switch;
    private String promotion_image;
    private String res_source;
    private String video;
    /**
     * Typed as strings, but a missing value leaves it null rather than empty.
     */
    private List<String> tags;
    /**
     * The element type is left open, so each element must be checked before it is treated as a
     * string or any other type.
     */
    private List<?> preview_image_urls;
    private String preview_gif_image_url;
    private String promotion_image_url;
    private String market_link;

    /**
     * isInstall starts false and changes only through this setter; getIsInstall reads it back
     * unchanged.
     */
    public void setIsInstall(boolean isInstall) {
      this.isInstall = isInstall;
    }

    public boolean getIsInstall(){
      return this.isInstall;
    }
    private boolean isInstall = false;
    //设置默认贴纸
    private boolean isSticker=true;

    /**
     * An int that defaults to 0, so a stored 0 cannot be told apart from a value that was never
     * set.
     */
    private int res_type;
    private String resource;

    public String getId() {
      return id;
    }

    public void setId(String id) {
      this.id = id;
    }

    /**
     * Returns the field declared below the accessors; where a field is declared in the class does
     * not affect its use.
     */
    public String getType() {
      return type;
    }

    public void setType(String type) {
      this.type = type;
    }

    /**
     * Plain text with no fixed set of allowed values enforced here.
     */
    private String type;

    public String getPackage_name() {
      return package_name;
    }

    public void setPackage_name(String package_name) {
      this.package_name = package_name;
    }

    public String getReal_package_name() {
      return real_package_name;
    }

    public void setReal_package_name(String real_package_name) {
      this.real_package_name = real_package_name;
    }

    public String getName() {
      return name;
    }

    public void setName(String name) {
      this.name = name;
    }

    public String getAuthor() {
      return author;
    }

    public void setAuthor(String author) {
      this.author = author;
    }

    public String getSupport_language() {
      return support_language;
    }

    public void setSupport_language(String support_language) {
      this.support_language = support_language;
    }

    public String getIcon() {
      return icon;
    }

    public void setIcon(String icon) {
      this.icon = icon;
    }

    public int getRes_type() {
      return res_type;
    }

    public void setRes_type(int res_type) {
      this.res_type = res_type;
    }

    public String getResource() {
      return resource;
    }

    public void setResource(String resource) {
      this.resource = resource;
    }

    public String getRes_source() {
      return res_source;
    }

    public void setRes_source(String res_source) {
      this.res_source = res_source;
    }


    public String getVideo() {
      return video;
    }

    public void setVideo(String video) {
      this.video = video;
    }

    public String getPromotion_image() {
      return promotion_image;
    }

    public void setPromotion_image(String promotion_image) {
      this.promotion_image = promotion_image;
    }


    public String getPromotion_image_url() {
      return promotion_image_url;
    }

    public void setPromotion_image_url(String promotion_image_url) {
      this.promotion_image_url = promotion_image_url;
    }

    public String getPaid() {
      return paid;
    }

    public void setPaid(String paid) {
      this.paid = paid;
    }

    public String getIs_new() {
      return is_new;
    }

    public void setIs_new(String is_new) {
      this.is_new = is_new;
    }

    public String getFeatured() {
      return featured;
    }

    public void setFeatured(String featured) {
      this.featured = featured;
    }


    public String getPreview_gif_image_url() {
      return preview_gif_image_url;
    }

    public void setPreview_gif_image_url(String preview_gif_image_url) {
      this.preview_gif_image_url = preview_gif_image_url;
    }

    public String getDescription() {
      return description;
    }

    public void setDescription(String description) {
      this.description = description;
    }


    public String getMarket_link() {
      return market_link;
    }

    public void setMarket_link(String market_link) {
      this.market_link = market_link;
    }


    public String getVersion() {
      return version;
    }

    public void setVersion(String version) {
      this.version = version;
    }


    public String getDownloads() {
      return downloads;
    }

    public void setDownloads(String downloads) {
      this.downloads = downloads;
    }

    public String getRating_score() {
      return rating_score;
    }


    /**
     * Stored exactly as given, with no range or format check.
     */
    public void setRating_score(String rating_score) {
      this.rating_score = rating_score;
    }

    public String getRating_count() {
      return rating_count;
    }

    public void setRating_count(String rating_count) {
      this.rating_count = rating_count;
    }

    public String getMin_api_level() {
      return min_api_level;
    }

    public void setMin_api_level(String min_api_level) {
      this.min_api_level = min_api_level;
    }

    public String getMax_api_level() {
      return max_api_level;
    }

    public void setMax_api_level(String max_api_level) {
      this.max_api_level = max_api_level;
    }

    public String getRestriction() {
      return restriction;
    }

    public void setRestriction(String restriction) {
      this.restriction = restriction;
    }

    /**
     * The pattern text is not compiled or checked here, so an invalid pattern only fails where a
     * caller compiles it.
     */
    public String getRegex() {
      return regex;
    }

    public void setRegex(String regex) {
      this.regex = regex;
    }

    /**
     * Also text, so a caller that uses it as a group or list index must parse it and check its
     * range.
     */
    public String getRegex_index() {
      return regex_index;
    }

    public void setRegex_index(String regex_index) {
      this.regex_index = regex_index;
    }

    public String getProduct_id() {
      return product_id;
    }

    public void setProduct_id(String product_id) {
      this.product_id = product_id;
    }

    public boolean isIs_ourproduct() {
      return is_ourproduct;
    }

    public void setIs_ourproduct(boolean is_ourproduct) {
      this.is_ourproduct = is_ourproduct;
    }

    public String getPromotion_link() {
      return promotion_link;
    }

    public void setPromotion_link(String promotion_link) {
      this.promotion_link = promotion_link;
    }

    public String getPromotion_icon() {
      return promotion_icon;
    }

    public void setPromotion_icon(String promotion_icon) {
      this.promotion_icon = promotion_icon;
    }

    public String getPartner_url() {
      return partner_url;
    }

    public void setPartner_url(String partner_url) {
      this.partner_url = partner_url;
    }

    public String getPartner_icon() {
      return partner_icon;
    }

    public void setPartner_icon(String partner_icon) {
      this.partner_icon = partner_icon;
    }

    public String getTransparent_preview_image_4_1() {
      return transparent_preview_image_4_1;
    }

    public void setTransparent_preview_image_4_1(String transparent_preview_image_4_1) {
      this.transparent_preview_image_4_1 = transparent_preview_image_4_1;
    }

    public String getTransparent_preview_image_4_2_clock() {
      return transparent_preview_image_4_2_clock;
    }

    public void setTransparent_preview_image_4_2_clock(String transparent_preview_image_4_2_clock) {
      this.transparent_preview_image_4_2_clock = transparent_preview_image_4_2_clock;
    }

    public String getTransparent_preview_image_4_2_forecast() {
      return transparent_preview_image_4_2_forecast;
    }

    public void setTransparent_preview_image_4_2_forecast(
        String transparent_preview_image_4_2_forecast) {
      this.transparent_preview_image_4_2_forecast = transparent_preview_image_4_2_forecast;
    }

    public boolean isRaise_public_switch() {
      return raise_public_switch;
    }

    public void setRaise_public_switch(boolean raise_public_switch) {
      this.raise_public_switch = raise_public_switch;
    }


    public String getRaise_public_type() {
      return raise_public_type;
    }

    public void setRaise_public_type(String raise_public_type) {
      this.raise_public_type = raise_public_type;
    }

    public String getRaise_public_current() {
      return raise_public_current;
    }

    public void setRaise_public_current(String raise_public_current) {
      this.raise_public_current = raise_public_current;
    }

    public String getRaise_public_target1() {
      return raise_public_target1;
    }

    public void setRaise_public_target1(String raise_public_target1) {
      this.raise_public_target1 = raise_public_target1;
    }

    public String getRaise_public_target2() {
      return raise_public_target2;
    }

    public void setRaise_public_target2(String raise_public_target2) {
      this.raise_public_target2 = raise_public_target2;
    }

    public String getMin_app_version() {
      return min_app_version;
    }

    public void setMin_app_version(String min_app_version) {
      this.min_app_version = min_app_version;
    }

    public String getWallpaper() {
      return wallpaper;
    }

      public void setWallpaper(String wallpaper) {
        this.wallpaper = wallpaper;
       }

    public String getWallpaper_preview() {
      return wallpaper_preview;
    }

    public void setWallpaper_preview(String wallpaper_preview) {
       this.wallpaper_preview = wallpaper_preview;
     }

    /**
     * A raw string that is not checked as a URL; null or malformed text passes through unchanged.
     */
    public String getDownload_url() {
        return download_url;
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }

    public String getMedal_type() {
        return medal_type;
    }

    public void setMedal_type(String medal_type) {
        this.medal_type = medal_type;
    }

    public String getImg_group_name() {
        return img_group_name;
    }

    public void setImg_group_name(String img_group_name) {
        this.img_group_name = img_group_name;
    }

    public String getMedal_image_url() {
        return medal_image_url;
    }

    public void setMedal_image_url(String medal_image_url) {
        this.medal_image_url = medal_image_url;
    }

    /**
     * Returns the stored list itself rather than a copy, and returns null if the list was never
     * set.
     */
    public List<?> getPreview_image_urls() {
      return preview_image_urls;
    }

    public void setPreview_image_urls(List<?> preview_image_urls) {
      this.preview_image_urls = preview_image_urls;
    }

    /**
     * Returns the stored list itself, so a caller's edits show up in this bean; it can be null.
     */
    public List<String> getTags() {
      return tags;
    }

    public void setTags(List<String> tags) {
      this.tags = tags;
    }


  }
}
