package app.adapter

/** Gson's type token, as app.postfeed.PostAdapter extends it to read a list of rows. */
typealias TypeAdapterBase<T> = com.google.gson.reflect.TypeToken<T>
