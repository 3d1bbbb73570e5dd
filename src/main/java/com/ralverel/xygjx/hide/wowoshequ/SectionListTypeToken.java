package com.ralverel.xygjx.hide.wowoshequ;

import java.util.ArrayList;
import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

/** Gson type of a list of string-keyed maps. */
public final class SectionListTypeToken extends TypeToken<ArrayList<HashMap<String, Object>>> {
}
