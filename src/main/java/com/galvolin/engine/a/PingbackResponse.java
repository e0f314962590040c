/*
 * Receives the server result for one sent pingback and turns its code into the next sendDelay on
 * the shared holder, which every branch writes except the negative, non-POST case. On code 0 the
 * pingback is also passed to pingbackStore.a.
 */
package com.galvolin.engine.a;

import com.galvolin.network.Response;
import com.galvolin.network.ae;
import com.galvolin.utils.Debug;

class PingbackResponse implements Response
{
  final d.a holder;
  private final a pingback;
  private final ae request;

  PingbackResponse(d.a holder, a pingback, ae request)
  {
    this.holder = holder;
    this.pingback = pingback;
    this.request = request;
  }

  public void onResponse(Response.Result result)
  {
    int code = result.getCode();
    if (code == 0)
    {
      this.holder.outer.pingbackStore.a(this.pingback);
      this.holder.sendDelay = 0L;
      return;
    }
    if (code == 2)
    {
      this.holder.sendDelay = 180000L;
      return;
    }
    // Negative codes other than -10 are treated like success only for POST. For other methods
    // sendDelay keeps its previous value.
    if ((code < 0) && (code != -10))
    {
      if (this.request.getRequestMethod().equals("POST"))
      {
        this.holder.outer.pingbackStore.a(this.pingback);
        this.holder.sendDelay = 0L;
        Debug.w("Send Pingback get response : " + code + " from server , remove it from DB.");
      }
      return;
    }
    // Reached for -10 and for positive codes other than 0 and 2, such as 500, giving five times
    // the code-2 delay.
    this.holder.sendDelay = 900000L;
  }
}
