/*
 * Completes a Bolts task source from an OkHttp callback: a transport IOException becomes the
 * error, a successful response the result, and any other status an UnsuccessfulResponseException.
 */
package app.sdk.tasks;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class ResponseCallback implements Callback {
   public final bolts.TaskCompletionSource completer;

   @Override
   public void onFailure(Call call, IOException e) {
      this.completer.setError(e);
   }

   @Override
   public void onResponse(Call call, Response response) {
      if(response.isSuccessful()) {
         // trySetResult does not throw if the source was already completed, unlike setError.
         this.completer.trySetResult(response);
      } else {
         this.completer.setError(new UnsuccessfulResponseException());
      }
   }

   public ResponseCallback(FileDownloader downloader, bolts.TaskCompletionSource completer) {
      this.completer = completer;
   }
}
