/*
 * Turns a raw HTTP response into a typed result for a delegate callback. The body is parsed twice
 * with the parser's Gson: first as BaseResponse to read the status, then, on success, as the
 * requested type. Unsuccessful statuses and any exception during handling become ApiExceptions
 * routed through onError, which logs them and forwards them to the delegate.
 */
package app.remote;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import callback.ResultCallback;
import com.google.gson.internal.Primitives;
import exception.ApiException;
import exception.ApiStatusException;
import exception.NotAuthorizedException;
import http.HttpResponse;
import logging.Logger;
import model.BaseResponse;
import parser.GsonResponseParser;
import parser.ResponseParser;
import request.ApiRequest;

public class TypedResponseCallback<T> implements ResultCallback<HttpResponse> {

	public final ResultCallback<T> delegate;
	public final ResponseParser parser;
	public final Class<T> type;
	public static final Logger LOGGER = new Logger("NetworkCallback");

	public TypedResponseCallback(ResponseParser parser, Class<T> type, ResultCallback<T> delegate) {
		this.parser = parser;
		this.delegate = delegate;
		this.type = type;
	}

	/**
	 * Only these result strings count as success; any other value, including a null result, takes
	 * the error path.
	 */
	public static final Set<String> OK_STATUSES = new HashSet<>(
			Arrays.asList("OK", "UNLIMITED")
	);

	@Override
	public void onResponse(ApiRequest request, HttpResponse response) {
		String body = response.body;
		ApiException exception;
		try {
			Object parsedInfo = ((GsonResponseParser) parser).gson.fromJson(body, BaseResponse.class);
			final BaseResponse info = Primitives.wrap(BaseResponse.class).cast(parsedInfo);
			// The parser must be a GsonResponseParser; any other type throws ClassCastException,
			// which the catch below reports as a parse failure.
			if (OK_STATUSES.contains(info.getResult())) {
				Object parsedData = ((GsonResponseParser) parser).gson.fromJson(body, type);
				T data = Primitives.wrap(type).cast(parsedData);
				delegate.onResponse(request, data);
			} else {
				// Both spellings map to one NotAuthorizedException carrying "NOT_AUTHORIZED"; any
				// other status, e.g. "ERROR", keeps the HTTP code and the server's error text.
				if ("UNAUTHORIZED".equals(info.getResult()) || "NOT_AUTHORIZED".equals(info.getResult())) {
					exception = new NotAuthorizedException(request, "NOT_AUTHORIZED", "");
				} else {
					exception = new ApiStatusException(request, response.code, info.getResult(), info.getError());
				}
				onError(exception);
			}
		} catch (Exception e) {
			LOGGER.error(e, "");
			// Any exception in the try, including one thrown by the delegate's onResponse, ends
			// here and is reported with code 0 and the raw body.
			exception = new ApiStatusException(request, 0, "PARSE_EXCEPTION",
					"Unable to parse: " + body);
			onError(exception);
		}
	}

	@Override
	public void onError(ApiException exception) {
		// Every error is logged here before forwarding, including the ones built in onResponse.
		LOGGER.error(exception, "");
		delegate.onError(exception);
	}
}
