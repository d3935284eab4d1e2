package app.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;

/**
 * A page that is not a Fragment: it inflates its layout into a container it is given and is
 * driven by its host (tab pages call init, bind, then loadDataIfVisible when shown).
 * The no-argument form is for pages that build their own view (createView/setupViews).
 */
public abstract class PageBase {
    public Context context;
    public FrameLayout parent;
    public ViewGroup parentView;
    public View root;
    public View contentView;
    public FragmentManager fragmentManager;
    public boolean needsLoad = true;
    public boolean visibleToUser;
    public boolean isReady;
    /** What hosts the page (set by the screen that shows it). */
    public Object host;

    public PageBase() {
    }

    public PageBase(Context context, FrameLayout frameLayout) {
        this.context = context;
        this.parent = frameLayout;
        this.parentView = frameLayout;
    }

    public abstract int getLayoutId();

    public void initViews() {
    }

    /** Inflates the layout (not yet attached) and sets up its views. */
    public void init() {
        this.root = LayoutInflater.from(this.context).inflate(getLayoutId(), this.parent, false);
        this.contentView = this.root;
        initViews();
    }

    /** Attaches the inflated layout to the container. */
    public void bind() {
        if (this.parent != null && this.root != null && this.root.getParent() == null) {
            this.parent.addView(this.root);
        }
    }

    public void create() {
        init();
    }

    public void attach() {
        bind();
    }

    public void resume() {
        loadDataIfVisible();
    }

    public View getView() {
        return this.root;
    }

    /** Attaches the view built by createView (the no-argument form) to its parent. */
    public void initialize() {
        if (this.parentView != null && this.contentView != null && this.contentView.getParent() == null) {
            this.parentView.addView(this.contentView);
        }
    }

    /** Starts the page's loading once it is shown. */
    public void load() {
        onStart();
        loadDataIfVisible();
    }

    public View createView(ViewGroup parentView) {
        return LayoutInflater.from(this.context).inflate(getLayoutId(), parentView, false);
    }

    public void setupViews() {
    }

    public void onStart() {
    }

    public void loadDataIfVisible() {
    }

    public void setVisibleToUser(boolean visible) {
        this.visibleToUser = visible;
    }

    public void showEmptyState() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }
}
