/*
 * Outer holder for two search payloads: SearchKeyword carries a CityInfo and IndustyKeyword
 * carries an ItemLandDistrictsInfo. Apart from that field they work the same way. Each holds a
 * type name, a keyword and a source tag. Each also turns the type name into a Chinese label for
 * display.
 */
package com.lanvarex.wg_park.mvp.eventBus;

import com.lanvarex.wg_park.mvp.entity.index.CityInfo;
import com.lanvarex.wg_park.mvp.entity.industryLand.ItemLandDistrictsInfo;

import java.io.Serializable;

public class SearchEvent {
    /**
     * The keyword, source and city stay null unless a constructor or setter fills them in. Because
     * the class is Serializable, cityInfo has to be serializable as well before the object can be
     * written.
     */
    public static class SearchKeyword  implements Serializable {
        String named;
        String keyword;
        String from;
        CityInfo cityInfo;

        public SearchKeyword(String named, String keyword, String from) {
            this.named = named;
            this.keyword = keyword;
            this.from = from;
        }

        public SearchKeyword(String named, String keyword, CityInfo cityInfo, String from) {
            this.named = named;
            this.keyword = keyword;
            this.from = from;
            this.cityInfo = cityInfo;
        }

        public String getFrom() {
            return from;
        }

        public void setFrom(String from) {
            this.from = from;
        }

        public CityInfo getCityInfo() {
            // When no city was given, a new CityInfo built from "南京" and 108 is returned on each
            // call, so callers never get null.
            return cityInfo == null ? new CityInfo("南京", 108) : cityInfo;
        }

        public void setCityInfo(CityInfo cityInfo) {
            this.cityInfo = cityInfo;
        }

        /**
         * Only the type name is set; the keyword then reads back as "" and the city reads back as
         * the default above.
         */
        public SearchKeyword(String named) {
            this.named = named;
        }

        public String getNamed() {
            return named;
        }

        public void setNamed(String named) {
            this.named = named;
        }

        public String getKeyword() {
            // A null keyword is turned into "", so callers can use the result without a null
            // check.
            return keyword == null ? "" : keyword;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        /**
         * named is lowercased first, so "OfficeBuild" and "officebuild" both match; a null named
         * throws NullPointerException, and any name not listed gives "".
         */
        public String getName() {
            String name = "";
            switch (named.toLowerCase()) {
                case "devpark":
                    name = "产业园区";
                    break;
                case "workshop":
                    name = "厂房仓库";
                    break;
                case "officebuild":
                    name = "科研办公";
                    break;
                case "industryland":
                    name = "产业用地";
                    break;
                // "news" gets the same label as "devpark".
                case "news":
                    name = "产业园区";
                    break;

            }
            return name;
        }
    }

    /**
     * Works like SearchKeyword, but the area field is an ItemLandDistrictsInfo and no default is
     * filled in.
     */
    public static class IndustyKeyword  implements Serializable {
        String named;
        String keyword;
        String from;
        ItemLandDistrictsInfo cityInfo;

        public IndustyKeyword(String named, String keyword, String from) {
            this.named = named;
            this.keyword = keyword;
            this.from = from;
        }

        public IndustyKeyword(String named, String keyword, ItemLandDistrictsInfo cityInfo, String from) {
            this.named = named;
            this.keyword = keyword;
            this.from = from;
            this.cityInfo = cityInfo;
        }

        public ItemLandDistrictsInfo getCityInfo() {
            // Returns null when no district was given.
            return cityInfo;
        }

        public void setCityInfo(ItemLandDistrictsInfo cityInfo) {
            this.cityInfo = cityInfo;
        }

        public String getFrom() {
            return from;
        }

        public void setFrom(String from) {
            this.from = from;
        }

        public String getNamed() {
            return named;
        }

        public void setNamed(String named) {
            this.named = named;
        }

        public String getKeyword() {
            return keyword == null ? "" : keyword;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        /**
         * Same mapping as SearchKeyword.getName: names are matched case-insensitively, names not
         * listed give "", and a null named throws.
         */
        public String getName() {
            String name = "";
            switch (named.toLowerCase()) {
                case "devpark":
                    name = "产业园区";
                    break;
                case "workshop":
                    name = "厂房仓库";
                    break;
                case "officebuild":
                    name = "科研办公";
                    break;
                case "industryland":
                    name = "产业用地";
                    break;
                case "news":
                    name = "产业园区";
                    break;

            }
            return name;
        }
    }
}
