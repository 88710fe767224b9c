package com.caldevo.model;

import java.util.ArrayList;

/**
 * Holds one page of CarsNewsUIMode items together with the total page count and a result code,
 * exposed through plain getters and setters.
 */
public class CarsNewsUIResoultMode {
   ArrayList<CarsNewsUIMode> news_list;
   int pagecount;
   int result;
public ArrayList<CarsNewsUIMode> getNews_list() {
	return news_list;
}
public int getPagecount() {
	return pagecount;
}
public int getResult() {
	return result;
}
public void setNews_list(ArrayList<CarsNewsUIMode> news_list) {
	this.news_list = news_list;
}
public void setPagecount(int pagecount) {
	this.pagecount = pagecount;
}
public void setResult(int result) {
	this.result = result;
}
   
   
}
