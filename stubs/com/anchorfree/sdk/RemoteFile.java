// Stand-in for the VPN SDK's remote file of a carrier ("bpl" bypass list, "cnl" list) kept on the
// device: update(file, files) puts a downloaded file in place (after the processor, if any, has
// checked it) and records its path and version in the storage.
package com.anchorfree.sdk;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class RemoteFile {
    public final s_2 storage;
    public final String carrierId;
    public final String name;
    public final Processor processor;

    public RemoteFile(s_2 storage, String carrierId, String name) {
        this(storage, carrierId, name, null);
    }

    public RemoteFile(s_2 storage, String carrierId, String name, Processor processor) {
        this.storage = storage;
        this.carrierId = carrierId;
        this.name = name;
        this.processor = processor;
    }

    public String getVersionKey() {
        return "remote:file:version:" + carrierId + ":" + name;
    }

    public String getPath() {
        return storage.getString("remote:file:path:" + carrierId + ":" + name, "");
    }

    public void update(File file, RemoteConfigLoader.FilesObject files) throws IOException {
        if (processor != null) {
            processor.process(file);
        }
        File target = new File(file.getParentFile(), "remote_" + carrierId + "_" + name);
        Files.move(file.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
        t_2.b_2 editor = (t_2.b_2) storage.d();
        editor.c("remote:file:path:" + carrierId + ":" + name, target.getPath());
        editor.c(getVersionKey(), files.getValueForKey(name));
        editor.a();
    }

    // Checks a downloaded file before it replaces the kept one; throws when it is unfit.
    public interface Processor {
        void process(File file) throws IOException;
    }
}
