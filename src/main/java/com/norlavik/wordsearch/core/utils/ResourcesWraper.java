/*
 * Looks up string, string-array and colour resources by their resource name at runtime through
 * getIdentifier, searching in the app's own package. Strings can be read in the current
 * configuration, with format arguments, or in a chosen locale.
 */
package com.norlavik.wordsearch.core.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

public class ResourcesWraper {

    private Context mContext;

    public ResourcesWraper(Context context) {
        mContext = context;
    }

    public String getString(String name) {
        Resources res = mContext.getResources();
        return res.getString(getStringId(name, res));
    }

    public String getString(String name, String... formatArgs) {
        Resources res = mContext.getResources();
        return res.getString(getStringId(name, res), formatArgs);
    }

    public String getString(String name, Locale locale) {
        Resources res = getLocalizedResources(locale);
        return res.getString(getStringId(name, res));
    }

    /**
     * getIdentifier returns 0 for an unknown name, and the later getString or getStringArray call
     * then throws Resources.NotFoundException.
     */
    private int getStringId(String name, Resources res) {
        return res.getIdentifier(name, "string", mContext.getPackageName());
    }

    private int getArrayId(String name, Resources res) {
        return res.getIdentifier(name, "array", mContext.getPackageName());
    }

    private int getColorId(String name, Resources res) {
        return res.getIdentifier(name, "color", mContext.getPackageName());
    }

    /**
     * The configuration is copied before setLocale, so the context's own configuration is left
     * untouched. createConfigurationContext then yields resources resolved for that locale.
     */
    private Resources getLocalizedResources(Locale locale) {
        Configuration conf = mContext.getResources().getConfiguration();
        conf = new Configuration(conf);
        conf.setLocale(locale);
        Context localizedContext = mContext.createConfigurationContext(conf);
        return localizedContext.getResources();
    }

    public String[] getStringArray(String name) {
        Resources res = mContext.getResources();
        return res.getStringArray(getArrayId(name, res));
    }

    /**
     * A colour of 0xFF336699 becomes "#336699". %06X pads with zeros, so pure blue gives
     * "#0000FF".
     */
    public String getColor(String name) {
        Resources res = mContext.getResources();
        // Drop the alpha channel to get a #RRGGBB string
        int color = res.getColor(getColorId(name, res)) & 0xFFFFFF;
        // Locale.US keeps the hex digits in ASCII whatever the default locale is.
        return String.format(Locale.US, "#%06X", color);
    }

}
