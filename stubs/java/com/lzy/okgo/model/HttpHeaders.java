// Stand-in for OkGo 3 (com.lzy.okgo.model.HttpHeaders): header names and values, in the order put.
package com.lzy.okgo.model;

import java.util.LinkedHashMap;

public class HttpHeaders extends LinkedHashMap<String, String> {
}
