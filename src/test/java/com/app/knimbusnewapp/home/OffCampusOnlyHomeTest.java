/*
 * Restarts the server with a copy of the library data in which browseMenuItemsEmpty is flipped to
 * true. It then checks that home shows the sections and off-campus resources in place of the
 * browse tiles, and that the drawer drops Publishers.
 */
package com.app.knimbusnewapp.home;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.app.knimbusnewapp.activities.BlankActivity;

import org.junit.Test;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

import server.ReplacementServer;

public class OffCampusOnlyHomeTest extends HomeSteps {

    @Test
    public void aLibraryBrowsedOnlyOffCampusGetsTheTabbedHomeOfSectionsAndResources() throws IOException {
        // The same library, set up to show only its off-campus resources and sections.
        Path data = Files.createTempFile("library-data", ".json");
        // Only the exact flag text is replaced. If the data file's spacing differs, the
        // replacement matches nothing and the server gets unchanged data.
        Files.writeString(data, Files.readString(Paths.get("stubs/server/library-data.json"))
                .replace("\"browseMenuItemsEmpty\": false", "\"browseMenuItemsEmpty\": true"));
        server.stop();
        // The property is set only around the restart and cleared right after, so later tests
        // start with the default data.
        System.setProperty("library.data", data.toString());
        server = ReplacementServer.start(18080);
        System.clearProperty("library.data");

        BlankActivity home = home();
        waitFor(() -> texts(home).contains("Core Reading"));
        List<String> shown = texts(home);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Sections", "Off-Campus Access", "Research Output")));
        assertFalse(shown.contains("Premium Collection"));
        assertFalse(home.listDataHeader.contains("Publishers"));
    }
}
