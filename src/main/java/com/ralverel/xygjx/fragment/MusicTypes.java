package com.ralverel.xygjx.fragment;

import java.util.ArrayList;
import java.util.HashMap;

// The JSON shapes HomeMusicFragment's list callbacks read: the answer and its song list.
final class MusicMapTypeToken extends com.google.gson.reflect.TypeToken<HashMap<String, Object>> {
}

final class MusicSearchMapTypeToken extends com.google.gson.reflect.TypeToken<HashMap<String, Object>> {
}

final class IntArgCommand extends com.google.gson.reflect.TypeToken<ArrayList<HashMap<String, Object>>> {
}
