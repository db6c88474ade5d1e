/*
 * Contract for producing a Response from a request, options and an existing response.
 */
package app.resolve;

import app.request.Options;
import app.request.Request;

public interface Resolver
{
  Response resolve( Request request, Options options, Response response );
}
