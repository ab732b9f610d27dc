/*
 * Reads and writes OnBoardingNotificationParams as a JSON object with three required numeric keys.
 * fromJson records each field's value together with a presence flag, and it treats an explicit
 * JSON null as absent. After the object closes, it throws one NullPointerException naming every
 * field still missing. toJson always writes all three keys.
 */
package com.soltenor.android.notification.onboarding;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

public final class KotshiOnBoardingNotificationParamsJsonAdapter extends NamedJsonAdapter<OnBoardingNotificationParams> {
  private static final JsonReader.Options OPTIONS = JsonReader.Options.of("notification_delay_hours", "expected_opens", "expected_active_time_seconds");

  public KotshiOnBoardingNotificationParamsJsonAdapter() {
    super("KotshiJsonAdapter(OnBoardingNotificationParams)");
  }

  @Override
  public OnBoardingNotificationParams fromJson(JsonReader reader) throws IOException {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull();
    }
    reader.beginObject();
    double notificationDelayHours = 0.0;
    int expectedOpens = 0;
    int expectedActiveTimeSeconds = 0;
    // The flags decide presence, not the zero defaults, so a supplied value of 0 still counts as
    // present.
    boolean hasNotificationDelayHours = false;
    boolean hasExpectedOpens = false;
    boolean hasExpectedActiveTimeSeconds = false;
    while (reader.hasNext()) {
      switch (reader.selectName(OPTIONS)) {
        case 0: {
          if (reader.peek() == JsonReader.Token.NULL) {
            // Consuming the null leaves the flag unchanged. With duplicate keys, a later null
            // keeps an earlier value and flag in place, while a later number overwrites the value.
            reader.nextNull();
          } else {
            hasNotificationDelayHours = true;
            notificationDelayHours = reader.nextDouble();
          }
          break;
        }
        case 1: {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
          } else {
            hasExpectedOpens = true;
            // nextInt fails if the number cannot be held exactly as an int, such as 2.5.
            expectedOpens = reader.nextInt();
          }
          break;
        }
        case 2: {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
          } else {
            hasExpectedActiveTimeSeconds = true;
            expectedActiveTimeSeconds = reader.nextInt();
          }
          break;
        }
        case -1: {
          reader.skipName();
          reader.skipValue();
          break;
        }
      }
    }
    reader.endObject();
    // Each missing name is appended to one builder. For {"expected_opens": 3}, the single error
    // lists both notificationDelayHours and expectedActiveTimeSeconds.
    StringBuilder firstMissingField = null;
    if (!hasNotificationDelayHours) {
      firstMissingField = KotshiUtils.appendNullableError(firstMissingField, "notificationDelayHours");
    }
    if (!hasExpectedOpens) {
      firstMissingField = KotshiUtils.appendNullableError(firstMissingField, "expectedOpens");
    }
    if (!hasExpectedActiveTimeSeconds) {
      firstMissingField = KotshiUtils.appendNullableError(firstMissingField, "expectedActiveTimeSeconds");
    }
    if (firstMissingField != null) {
      throw new NullPointerException(firstMissingField.toString());
    }
    return new OnBoardingNotificationParams(notificationDelayHours, expectedOpens, expectedActiveTimeSeconds);
  }

  @Override
  public void toJson(JsonWriter writer, OnBoardingNotificationParams value) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("notification_delay_hours");
    writer.value(value.getNotificationDelayHours());
    writer.name("expected_opens");
    // JsonWriter has no int overload, so the cast selects value(long) and the number is written as
    // an integer literal.
    writer.value((long) value.getExpectedOpens());
    writer.name("expected_active_time_seconds");
    writer.value((long) value.getExpectedActiveTimeSeconds());
    writer.endObject();
  }
}
