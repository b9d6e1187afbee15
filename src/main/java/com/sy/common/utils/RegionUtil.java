/*
 * Builds a cache of PhoneRegionBean entries on first use, read from three resource arrays aligned
 * by position: country names, phone regions and icons. It then answers logo, name and short-name
 * lookups from that cache. Every lookup goes through loadRegions, which does work only while the
 * cache is empty and otherwise returns the same map.
 */
package com.sy.common.utils;

import android.content.res.TypedArray;
import android.util.ArrayMap;

import com.sy.common.R;
import com.sy.common.mvp.model.bean.PhoneRegionBean;
import com.sy.helper.GlobalCtxHelper;
import com.sy.helper.StringHelper;

public class RegionUtil {
    private RegionUtil() {
    }

    private static class RegionHolder {
        private static RegionUtil instance = new RegionUtil();
    }

    public static RegionUtil getInstance() {
        return RegionHolder.instance;
    }

    /**
     * Shared cache keyed by country name, filled by loadRegions.
     */
    private ArrayMap<String, PhoneRegionBean> phoneRegions = new ArrayMap<>();

    private ArrayMap<String, PhoneRegionBean> loadRegions() {
        // Loading runs only while the cache is empty, so if every row is skipped, the arrays are
        // read again on the next call.
        if (phoneRegions.size() <= 0) {
            TypedArray taCountry = GlobalCtxHelper.application.getResources().obtainTypedArray(R.array.country_name_list);
            TypedArray taRegion = GlobalCtxHelper.application.getResources().obtainTypedArray(R.array.phone_region);
            TypedArray taLogo = GlobalCtxHelper.application.getResources().obtainTypedArray(R.array.country_name_icon);
            // The count comes from the country array, and the region and icon arrays are read at
            // the same index, so all three must stay aligned and at least this long.
            int len = taCountry.length();
            for (int i = 0; i < len; i++) {
                // Rows with an empty phone region are left out of the cache.
                if (StringHelper.isNotEmpty(taRegion.getString(i))) {
                    PhoneRegionBean bean = new PhoneRegionBean();
                    bean.setCountryName(taCountry.getString(i));
                    bean.setPhoneRegion(taRegion.getString(i));
                    // A row without an icon resource gets 0.
                    bean.setCountryLogo(taLogo.getResourceId(i, 0));

                    // The short name comes from a case-insensitive match of the country name
                    // against a fixed list; for example, "canada" gives "fr-ca", and an unlisted
                    // name gives "".
                    if (!StringHelper.isEmpty(bean.getCountryName())) {
                        if (bean.getCountryName().equalsIgnoreCase("United Arab Emirates") || bean.getCountryName().equalsIgnoreCase("Saudi Arabia")) {
                            bean.setCountrySimpleName("ar");
                        } else if (bean.getCountryName().equalsIgnoreCase("China")) {
                            bean.setCountrySimpleName("zh-Hans");
                        } else if (bean.getCountryName().equalsIgnoreCase("China - Taiwan")) {
                            bean.setCountrySimpleName("zh-Hant");
                        } else if (bean.getCountryName().equalsIgnoreCase("United Kingdom") || bean.getCountryName().equalsIgnoreCase("United States")
                                || bean.getCountryName().equalsIgnoreCase("Australia")) {
                            bean.setCountrySimpleName("en");
                        } else if (bean.getCountryName().equalsIgnoreCase("Philippines")) {
                            bean.setCountrySimpleName("fil");
                        } else if (bean.getCountryName().equalsIgnoreCase("France")) {
                            bean.setCountrySimpleName("fr");
                        } else if (bean.getCountryName().equalsIgnoreCase("Canada")) {
                            bean.setCountrySimpleName("fr-ca");
                        } else if (bean.getCountryName().equalsIgnoreCase("Germany")) {
                            bean.setCountrySimpleName("de");
                        } else if (bean.getCountryName().equalsIgnoreCase("India")) {
                            bean.setCountrySimpleName("hi");
                        } else if (bean.getCountryName().equalsIgnoreCase("Indonesia")) {
                            bean.setCountrySimpleName("id");
                        } else if (bean.getCountryName().equalsIgnoreCase("Malaysia")) {
                            bean.setCountrySimpleName("ms");
                        } else if (bean.getCountryName().equalsIgnoreCase("Vietnam")) {
                            bean.setCountrySimpleName("vi");
                        } else if (bean.getCountryName().equalsIgnoreCase("Japan")) {
                            bean.setCountrySimpleName("ja");
                        } else if (bean.getCountryName().equalsIgnoreCase("South Korea") || bean.getCountryName().equalsIgnoreCase("North Korea")) {
                            bean.setCountrySimpleName("ko");
                        } else {
                            bean.setCountrySimpleName("");
                        }
                    }
                    // Keyed by country name, so a later row with the same name replaces an earlier
                    // one.
                    phoneRegions.put(bean.getCountryName(), bean);
                }
            }
            // The typed arrays are recycled only after the loop has finished reading them.
            taCountry.recycle();
            taRegion.recycle();
            taLogo.recycle();
        }
        return phoneRegions;
    }

    /**
     * 获得国家logo
     */
    public int getCountryLogo(String region) {
        // Returns 0 when the cache is empty, the region is empty or no entry has that key; the key
        // lookup matches country names as stored.
        if (loadRegions().size() > 0) {
            if (!StringHelper.isEmpty(region)) {
                if (loadRegions().get(region) == null) {
                    return 0;
                } else {
                    return loadRegions().get(region).getCountryLogo();
                }
            } else {
                return 0;
            }
        }
        return 0;
    }

    /**
     * 获得国家名字
     * 如国籍显示
     */
    public String getCountryName(String region) {
        if (loadRegions().size() > 0) {
            if (!StringHelper.isEmpty(region)) {
                // Adds a leading "+" when absent, e.g. "86" becomes "+86", and looks up that
                // string as the key.
                if (!region.contains("+")) {
                    region = "+" + region;
                }
                if (loadRegions().get(region) == null) {
                    return "";
                } else {
                    return loadRegions().get(region).getCountryName();
                }
            } else {
                return "";
            }
        }
        return "";
    }

    /**
     * 获得国家名字简写
     */
    public String getCountrySimpleName(String region) {
        // Same flow as getCountryLogo, returning "" instead of 0 when nothing matches.
        if (loadRegions().size() > 0) {
            if (!StringHelper.isEmpty(region)) {
                if (loadRegions().get(region) == null) {
                    return "";
                } else {
                    return loadRegions().get(region).getCountrySimpleName();
                }
            } else {
                return "";
            }
        }
        return "";
    }
}
