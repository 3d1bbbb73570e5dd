package com.ralverel.xygjx.activity;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

// Gson type tokens (each a direct TypeToken subclass, as Gson requires) FirstActivity parses its config with: the whole config is a map, each section a list of maps.

class ConfigType extends TypeToken<HashMap<String, Object>> {
}

class HotToolsType extends TypeToken<ArrayList<HashMap<String, Object>>> {
}

class HideToolsType extends TypeToken<ArrayList<HashMap<String, Object>>> {
}

class ShortVideoApiType extends TypeToken<ArrayList<HashMap<String, Object>>> {
}

class AtlasApiType extends TypeToken<ArrayList<HashMap<String, Object>>> {
}

class MoviesType extends TypeToken<ArrayList<HashMap<String, Object>>> {
}

class MoviesApiType extends TypeToken<ArrayList<HashMap<String, Object>>> {
}

class TaskType extends TypeToken<ArrayList<HashMap<String, Object>>> {
}

class RalverelVideoType extends TypeToken<ArrayList<HashMap<String, Object>>> {
}
