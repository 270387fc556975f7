// Stand-in: part of a small Mastodon-style server for this machine, used because the real
// instance cannot be had here. This file fills a new server with accounts, follows, statuses,
// boosts, favourites, notifications, emojis, tags and play lists, made through the same Store
// operations the API uses, so a new sign-in sees timelines.
package jp.rallelix.pawoo.stubserver;

import java.util.Collections;
import java.util.List;

final class Seed {
    /** The account /oauth/authorize signs in when no username is given. */
    static final String DEFAULT_USER = "user";

    private Seed() {
    }

    static void seed(Store store) {
        try {
            fill(store);
        } catch (Store.ApiError e) {
            throw new IllegalStateException(e);
        } finally {
            store.seedTime = 0;
        }
    }

    private static void at(Store store, int minutesAgo) {
        store.seedTime = System.currentTimeMillis() - minutesAgo * 60_000L;
    }

    private static List<Long> image(Store store, Store.Account owner, int rgb) {
        return Collections.singletonList(store.upload(owner, "image/png", Png.solid(rgb, 256)).id);
    }

    private static void fill(Store store) throws Store.ApiError {
        at(store, 24 * 60);
        Store.Account user = store.addAccount(DEFAULT_USER, null, "Stub User", false);
        user.note = "The account a sign-in gets unless it names another.";
        user.pixivUid = 1001;
        Store.Account akira = store.addAccount("akira", null, "Akira", false);
        akira.note = "Draws every morning.";
        akira.pixivUid = 1002;
        Store.Account bea = store.addAccount("bea", null, "Bea", false);
        bea.note = "Coffee and comics.";
        Store.Account dan = store.addAccount("dan", null, "Dan", true);
        dan.note = "Locked account.\n\nFollow requests wait for my approval.";
        dan.privacy = "private";
        Store.Account eve = store.addAccount("eve", null, "Eve", false);
        eve.note = "Makes books for events.";
        Store.Account carol = store.addAccount("carol", "remote.example", "Carol", false);
        Store.Account gus = store.addAccount("gus", "far.example", "Gus", false);

        String[] emojis = {"blobcat", "party", "thumbsup"};
        int[] colors = {0xf0a030, 0xd04080, 0x40a060};
        for (int i = 0; i < emojis.length; i++) {
            store.emojis.add(emojis[i]);
            store.emojiColors.put(emojis[i], colors[i]);
        }
        String[][] tags = {
                {"c95_day1", "Day 1 circles", "comiket"},
                {"c95_day2", "Day 2 circles", "comiket"},
                {"c95_day3", "Day 3 circles", "comiket"},
                {"illustration", "Drawings of the day", "suggestion"},
                {"introduction", "Say hello", "suggestion"},
        };
        for (String[] t : tags) {
            Store.Tag tag = new Store.Tag();
            tag.name = t[0];
            tag.description = t[1];
            tag.type = t[2];
            store.suggestionTags.add(tag);
        }

        store.follow(user, akira);
        store.follow(user, bea);
        store.follow(user, carol);
        store.follow(akira, user);
        store.follow(bea, user);
        store.follow(bea, akira);
        store.follow(akira, dan); // a request: dan is locked
        store.authorize(dan, akira);

        at(store, 170);
        Store.Status morning = store.post(akira, "Good morning! Drawing something today #illustration :blobcat:", 0, null,
                image(store, akira, 0xe08040), "public", false);
        at(store, 160);
        store.post(bea, "@akira looks great!", morning.id, null, null, "public", false);
        at(store, 150);
        Store.Status remote = store.post(carol, "Hello from remote.example #illustration", 0, null, null, "public", false);
        at(store, 140);
        store.post(gus, "Federated hello from far.example", 0, null, null, "public", false);
        at(store, 130);
        store.post(dan, "I keep my account locked.", 0, null, null, "public", false);
        at(store, 125);
        store.post(dan, "Only my followers see this.", 0, null, null, "private", false);
        at(store, 120);
        Store.Status first = store.post(user, "Hello, this is my first post #introduction", 0, null, null, "public", false);
        at(store, 110);
        store.favourite(bea, first);
        store.reblog(akira, first);
        at(store, 100);
        store.post(eve, "Booth plans for #c95_day1", 0, null, image(store, eve, 0x50a0d0), "public", false);
        at(store, 90);
        store.post(akira, "A quiet note", 0, null, null, "unlisted", false);
        at(store, 80);
        store.pin(akira, morning, true);
        at(store, 70);
        store.post(bea, "@user welcome! :party:", first.id, null, null, "public", false);
        at(store, 60);
        store.follow(eve, user);
        store.follow(eve, dan); // stays a request
        at(store, 50);
        store.reblog(akira, remote);
        at(store, 40);
        store.post(bea, "Lunch time #food", 0, null, null, "public", false);
        at(store, 30);
        store.post(akira, "Sketch of the day #illustration", 0, null, image(store, akira, 0x9060c0), "public", true);
        at(store, 20);
        store.post(carol, "@user hi from afar", 0, null, null, "public", false);
        at(store, 10);
        store.post(bea, "Anyone up for coffee?", 0, null, null, "public", false);

        Store.Deck one = store.addDeck(1, "Deck 1", "normal", false);
        store.addDeck(2, "Deck 2", "normal", false);
        Store.Deck apollo = store.addDeck(3, "Apollo", "apollo", true);
        store.addMusic(one, "https://www.youtube.com/watch?v=stubmorning", 200, "Morning Song");
        store.addMusic(one, "https://soundcloud.com/akira/night-walk", 185, "Night Walk");
        store.addMusic(apollo, "https://apollo.example/tracks/1", 240, "Apollo Track 1");
        at(store, 1);
        store.play(one);

        // Added last so that every id above stays as it was: a new account that follows no one
        // and has posted nothing, so its home timeline is empty.
        Store.Account newcomer = store.addAccount("newcomer", null, "Newcomer", false);
        newcomer.note = "Just joined.";
    }
}
