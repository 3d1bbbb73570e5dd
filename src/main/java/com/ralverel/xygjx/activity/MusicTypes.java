package com.ralverel.xygjx.activity;

import java.util.ArrayList;
import java.util.HashMap;

// The JSON shapes the music search pieces read: song lists and a song's data part.
final class MusicListTypeToken extends com.google.gson.reflect.TypeToken<ArrayList<HashMap<String, Object>>> {
}

final class SearchListTypeToken extends com.google.gson.reflect.TypeToken<ArrayList<HashMap<String, Object>>> {
}

final class DataMapTypeToken extends com.google.gson.reflect.TypeToken<HashMap<String, Object>> {
}
