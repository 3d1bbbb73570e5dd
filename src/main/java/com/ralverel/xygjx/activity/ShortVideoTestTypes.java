package com.ralverel.xygjx.activity;

import java.util.ArrayList;
import java.util.HashMap;

// The JSON shapes ShortVideoTestActivity$1 reads: the answer, its data part, and two string lists.
final class RootMapType extends com.google.gson.reflect.TypeToken<HashMap<String, Object>> {
}

final class DataMapType extends com.google.gson.reflect.TypeToken<HashMap<String, Object>> {
}

final class ImageListType extends com.google.gson.reflect.TypeToken<ArrayList<String>> {
}

final class UrlListType extends com.google.gson.reflect.TypeToken<ArrayList<String>> {
}
