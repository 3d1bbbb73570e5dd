package app.router;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

// Gson type tokens (each a direct TypeToken subclass, as Gson requires) FeatureRouter parses its web answers with: each answer and its nested data are maps.

class ResponseMapType extends TypeToken<HashMap<String, Object>> {
}

class ResponseDataMapType extends TypeToken<HashMap<String, Object>> {
}

class QueryResponseMapType extends TypeToken<HashMap<String, Object>> {
}

class QueryDataMapType extends TypeToken<HashMap<String, Object>> {
}

class LookupResponseMapType extends TypeToken<HashMap<String, Object>> {
}
