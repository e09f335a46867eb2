package com.renrafen.sticker.lib.data;

/**
 * Paging state of the store list. The setters return the bean so that calls can be chained.
 */
public class PageingBean {

  /**
   * Index of the next page to load. The first page is page 0.
   */
  private int pageIndex = 0;
  /**
   * Number of rows shown so far.
   */
  private int currentCount = 0;

  public int getPageIndex() {
    return pageIndex;
  }

  public PageingBean setPageIndex(int pageIndex) {
    this.pageIndex = pageIndex;
    return this;
  }

  public int getCurrentCount() {
    return currentCount;
  }

  public PageingBean setCurrentCount(int currentCount) {
    this.currentCount = currentCount;
    return this;
  }

  /**
   * Moves on to the next page.
   */
  public PageingBean addIndex() {
    pageIndex++;
    return this;
  }
}
