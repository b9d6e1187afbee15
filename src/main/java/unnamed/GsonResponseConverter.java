package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.sy.net.bean.RespResult;
import com.sy.net.error.ErrorCode;
import com.sy.net.exception.RespException;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/**
 * Reads a response body with the Gson adapter of the declared type. The body must hold exactly
 * one JSON document. An envelope with a non-zero code becomes a RespException carrying the
 * server's code and error, which the subscribers' onError handle.
 */
public final class GsonResponseConverter<T> implements Converter<ResponseBody, T> {

  public final Gson gson;
  public final TypeAdapter<T> adapter;

  public GsonResponseConverter(Gson gson, TypeAdapter<T> adapter) {
    this.gson = gson;
    this.adapter = adapter;
  }

  @Override
  public T convert(ResponseBody value) throws IOException {
    JsonReader jsonReader = gson.newJsonReader(value.charStream());
    try {
      T result = adapter.read(jsonReader);
      if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
        throw new JsonIOException("JSON document was not fully consumed.");
      }
      if (result instanceof RespResult && ((RespResult<?>) result).getCode() != ErrorCode.kSuccess.getCode()) {
        throw new RespException(((RespResult<?>) result).getCode(), ((RespResult<?>) result).getError());
      }
      return result;
    } finally {
      value.close();
    }
  }
}
