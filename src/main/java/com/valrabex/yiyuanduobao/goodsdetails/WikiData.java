/*
 * Data holder for a wiki-style record: one main Wiki entry plus a list of Wikis entries, each
 * wrapping a WikiTwo. WikiTwo has the same shape as Wiki, but its InfoTwo carries release, credit
 * and rating fields where Info carries profile strings such as height and birthday. All nested
 * classes are non-static inner classes with only private fields and no methods. So each instance
 * needs an enclosing WikiData, and the fields are reachable only from inside WikiData or by
 * reflection.
 */
package com.valrabex.yiyuanduobao.goodsdetails;

import java.util.List;

public class WikiData {

	private Wiki wiki;
	
	private List<Wikis> wikis;
	
	
	
	class Wiki{
		private Info info;
		private String cover;
		private String model;
		private String title;
		private List<String> tags;
		private String id;
		private String desc;
		private List<String> posters;
	}
	
	class Info{
		private String sex;
	    private String nationality;
	    private String english_name;
	    private String weight;
	    private String region;
	    private String height;
	    private String debut;
	    private String birthday;
	    private String occupation;
	    private String zodiac;
	    private String birthplace;
	    private String bloodType;
	    private String nickname;
	}
	
	class Wikis{
		private WikiTwo wikiTwo;
	}
	
	class WikiTwo{
		private InfoTwo infoTwo;
		private String cover;
		private String model;
		private String title;
		private List<String> tags;
		private String id;
		private String desc;
		private List<String> posters;
	}
	
	class InfoTwo{
		private String released;
	    private String runtime;
	    private String country;
	    private String produced;
	    private String language;
	    private String episodes;
	    private List<String> alias;
	    private List<String> writer;
	    private List<String> distributor;
	    private List<String> director;
	    private List<String> starring;
	    private String average;
	}
	
}
