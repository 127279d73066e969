/*
 * Resolves Typeface objects. Names of built-in faces map to the platform constants, and any other
 * name is loaded as an asset file. getSavedFont applies this to the name stored in AppPrefs.
 */
package com.valrebex.diary.util;

import android.content.Context;
import android.graphics.Typeface;

public class FontUtils {
    
   /**
    * The font choices. Entries ending in .ttf are loaded from assets by getFontByName.
    */
   public static final String[] FONT_NAMES = new String[] {"default", "monospace", "serif", "default_bold", "helveticaneue-light.ttf", "Handlee-Regular.ttf", "Felipa-Regular.ttf", "Yesteryear-Regular.ttf"};

   public static Typeface getYesteryearFont(Context context) {
      return Typeface.createFromAsset(context.getAssets(), "Yesteryear-Regular.ttf");
   }
    
   public static Typeface getFontByName(Context context, String typefaceName) {
      if ("default".equals(typefaceName)) {
         return Typeface.DEFAULT;
      }
          
      if ("default_bold".equals(typefaceName)) {
         return Typeface.DEFAULT_BOLD;
      }
          
      if ("monospace".equals(typefaceName)) {
         return Typeface.MONOSPACE;
      }
          
      if ("sans_serif".equals(typefaceName)) {
         return Typeface.SANS_SERIF;
      }
          
      if ("serif".equals(typefaceName)) {
         return Typeface.SERIF;
      }
          
      // Any name not matched above is treated as an asset path. Typeface.createFromAsset throws if
      // no such file exists.
      return Typeface.createFromAsset(context.getAssets(), typefaceName);
   }
    
   // light font
   public static Typeface getLightFont(Context context) {
      return Typeface.createFromAsset(context.getAssets(), "helveticaneue-light.ttf");
   }

   public static Typeface getSavedFont(Context context) {
      String typefaceName = AppPrefs.getSelectedTypeface(context);
      Typeface tf = null;
       
      try {
         tf = getFontByName(context, typefaceName);
      } catch (Exception e) {
         tf = Typeface.DEFAULT;
      }
      return tf;
   }
}
