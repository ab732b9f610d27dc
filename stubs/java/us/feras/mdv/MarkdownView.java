// Stand-in for MarkdownView (us.feras.mdv:markdownview, not served): a WebView that renders Markdown with org.commonmark.
package us.feras.mdv;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import org.commonmark.node.Node;
import org.commonmark.parser.Parser;
import org.commonmark.renderer.html.HtmlRenderer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Reads a Markdown file, turns it into HTML with commonmark and shows it with the given
 * stylesheet. Files under file:///android_asset/ are read from the app's assets on the calling
 * thread; any other URL is read on a background thread and shown when it arrives.
 */
public class MarkdownView extends WebView {

    private static final String ASSET_PREFIX = "file:///android_asset/";

    public MarkdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadMarkdownFile(final String url, final String cssFileUrl) {
        if (url.startsWith(ASSET_PREFIX)) {
            try (InputStream in = getContext().getAssets().open(url.substring(ASSET_PREFIX.length()))) {
                show(read(in), cssFileUrl);
            } catch (IOException e) {
                show("", cssFileUrl);
            }
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                String markdown;
                try (InputStream in = new URL(url).openStream()) {
                    markdown = read(in);
                } catch (IOException e) {
                    markdown = "";
                }
                final String text = markdown;
                post(new Runnable() {
                    @Override
                    public void run() {
                        show(text, cssFileUrl);
                    }
                });
            }
        }, "MarkdownView").start();
    }

    private void show(String markdown, String cssFileUrl) {
        Node document = Parser.builder().build().parse(markdown);
        String body = HtmlRenderer.builder().build().render(document);
        StringBuilder html = new StringBuilder("<html><head>");
        if (cssFileUrl != null) {
            html.append("<link rel=\"stylesheet\" type=\"text/css\" href=\"").append(cssFileUrl).append("\" />");
        }
        html.append("</head><body>").append(body).append("</body></html>");
        loadDataWithBaseURL(ASSET_PREFIX, html.toString(), "text/html", "UTF-8", null);
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
