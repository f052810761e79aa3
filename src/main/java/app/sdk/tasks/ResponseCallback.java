package app.sdk.tasks;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Completes the task held by completer. A successful response becomes the task result, while a
 * failure or an unsuccessful status becomes an error.
 */
public class ResponseCallback implements Callback {
   public final d2.o_2 completer;

   @Override
   public void onFailure(Call call, IOException e) {
      this.completer.e(e);
   }

   @Override
   public void onResponse(Call call, Response response) {
      // Any status outside 200 to 299 is reported as UnsuccessfulResponseException.
      if(response.isSuccessful()) {
         ((d2.j_2)this.completer.a).s(response);
      } else {
         d2.o_2 source = this.completer;
         Exception error = new UnsuccessfulResponseException();
         source.e(error);
      }
   }

   public ResponseCallback(FileDownloader downloader, d2.o_2 completer) {
      this.completer = completer;
   }
}
