/*
 * Defines an abstract SMS Retriever client that builds one static API descriptor when the class
 * loads and forwards its constructor arguments unchanged to ClientBase.
 */
package app.sms.retriever;

import E2.ClientBase;
import E2.ClientOptions;
import E2.ClientSettings;

import I2.ClientKey;

import Q1.Api;

import V2.ClientBuilder;

import android.content.Context;

public abstract class SmsRetrieverClient extends ClientBase {
   // API descriptor for the SMS Retriever service
   public static final Api SMS_RETRIEVER_API;

   static {
      ClientBuilder builder = new ClientBuilder();
      ClientKey clientKey = new ClientKey(4);
      // Built once in the static initializer, so all clients share this one descriptor.
      SMS_RETRIEVER_API = new Api("SmsRetriever.API", clientKey, builder);
   }

   public SmsRetrieverClient(Context context, Api api, ClientOptions options, ClientSettings settings) {
      super(context, api, options, settings);
   }
}
