/*
 * Part of the backend stand-in (see StubBackend): all that the backend holds, in memory, one module a
 * group of endpoints. A new State is the seed data and nothing else (no users); StubBackend.reset()
 * makes one. The modules reach each other through these fields (coins, messages, uploads …).
 */
package com.example.jingjing.xiwanghaian.stub;

import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class State {
    /** The seed data file, relative to the project (surefire's working directory). */
    static final String SEED = "stubs/backend/seed.json";

    final Map<String, Endpoint> routes = new HashMap<>();
    /** Paths that fail (StubBackend.fail): path -> HTTP status, 0 = the connection drops unanswered. */
    final Map<String, Integer> failing = new HashMap<>();
    final Map<String, List<Map<String, Object>>> seed = readSeed();
    private int lastId = 100;

    final UploadsModule uploads = new UploadsModule(this);
    final UsersModule users = new UsersModule(this);
    final ProfileModule profile = new ProfileModule(this);
    final SocialModule social = new SocialModule(this);
    final CoinsModule coins = new CoinsModule(this);
    final MessagesModule messages = new MessagesModule(this);
    final HomeModule home = new HomeModule(this);
    final StudyModule study = new StudyModule(this);
    final QuestionsModule questions = new QuestionsModule(this);
    final GuidesModule guides = new GuidesModule(this);
    final ClassesModule classes = new ClassesModule(this);
    final GoodsModule goods = new GoodsModule(this);
    final HomestaysModule homestays = new HomestaysModule(this);

    /** A new id, unique among everything the app creates (the seed's ids stay below 100 or are its own). */
    int id() {
        return ++lastId;
    }

    private static Map<String, List<Map<String, Object>>> readSeed() {
        try (Reader in = new InputStreamReader(Files.newInputStream(Paths.get(SEED)), StandardCharsets.UTF_8)) {
            return new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create()
                    .fromJson(in, new TypeToken<Map<String, List<Map<String, Object>>>>() { }.getType());
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in: no seed data at " + SEED, e);
        }
    }
}
