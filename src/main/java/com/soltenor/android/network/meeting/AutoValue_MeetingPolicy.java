/*
 * Concrete MeetingPolicy subclass with four String values and a nested adapter mapping them to a
 * JSON object keyed policy, hostname, signature and upc. The constructor gets a separate adapter
 * per field from gson.a, each for String.class. write emits all four keys in declaration order,
 * and read accepts them in any order.
 */
package com.soltenor.android.network.meeting;

import com.google.gson.e;
import com.google.gson.q;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_MeetingPolicy extends $AutoValue_MeetingPolicy {
  AutoValue_MeetingPolicy(
      final String policy,
      final String hostname,
      final String signature,
      final String upc) {
    super(policy, hostname, signature, upc);
  }

  public static final class GsonTypeAdapter extends q<MeetingPolicy> {
  
    private final q<String> policyAdapter;
    private final q<String> hostnameAdapter;
    private final q<String> signatureAdapter;
    private final q<String> upcAdapter;

    public GsonTypeAdapter(final e gson) {
      policyAdapter = gson.a(String.class);
      hostnameAdapter = gson.a(String.class);
      signatureAdapter = gson.a(String.class);
      upcAdapter = gson.a(String.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void write(
        final JsonWriter writer,
        final MeetingPolicy object
        ) throws IOException {
      // Each of the four keys is written unconditionally, whatever its value.
      writer.beginObject();
      writer.name("policy");
      this.policyAdapter.write(writer, object.getPolicy());
      writer.name("hostname");
      this.hostnameAdapter.write(writer, object.getHostname());
      writer.name("signature");
      this.signatureAdapter.write(writer, object.getSignature());
      writer.name("upc");
      this.upcAdapter.write(writer, object.getUpc());
      writer.endObject();
    }

    @Override
    @SuppressWarnings("unchecked")
    public MeetingPolicy read(
        final JsonReader reader) throws IOException {
      reader.beginObject();
      // Each field starts null and stays null unless its key appears with a non-null value, so a
      // partial object such as {"policy":"p"} yields three null fields.
      String policy = null;
      String hostname = null;
      String signature = null;
      String upc = null;
      while (reader.hasNext()) {
        final String name = reader.nextName();
        // Skipping nulls before the switch keeps the reader aligned. Each name's value is consumed
        // exactly once: here, by a field adapter, or by the default branch for unrecognised keys.
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          continue;
        }
        switch (name) {
          case "policy":
            policy = this.policyAdapter.read(reader);
            break;
          case "hostname":
            hostname = this.hostnameAdapter.read(reader);
            break;
          case "signature":
            signature = this.signatureAdapter.read(reader);
            break;
          case "upc":
            upc = this.upcAdapter.read(reader);
            break;
          default:
            reader.skipValue();
        }
      }
      reader.endObject();
      return new AutoValue_MeetingPolicy(
          policy,
          hostname,
          signature,
          upc);
    }
  }
}
