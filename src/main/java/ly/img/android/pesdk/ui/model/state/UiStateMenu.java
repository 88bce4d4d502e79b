package ly.img.android.pesdk.ui.model.state;

import android.view.ViewGroup;

import java.util.ArrayList;

import ly.img.android.pesdk.annotations.ImglyEvents;
import ly.img.android.pesdk.backend.model.state.manager.ImglyState;
import ly.img.android.pesdk.ui.panels.AbstractToolPanel;

/** The stack of open tool panels; the last one is the current tool. */
public class UiStateMenu extends ImglyState {

  @ImglyEvents
  public static final class Event {
    /**
     * Written in the same "Class.EVENT" form that Settings.dispatchEvent builds.
     */
    public final static String TOOL_STACK_CHANGED = "UiStateMenu.TOOL_STACK_CHANGED";
  }

  private final ArrayList<AbstractToolPanel> toolStack = new ArrayList<>();
  private ViewGroup container;

  public void setContainer(ViewGroup container) {
    this.container = container;
  }

  public AbstractToolPanel getCurrentTool() {
    return toolStack.isEmpty() ? null : toolStack.get(toolStack.size() - 1);
  }

  public void openTool(AbstractToolPanel panel) {
    // Pushed before attach, so the panel is already the current tool while it attaches.
    toolStack.add(panel);
    // setContainer must have been called first, since attach reads the container's context.
    panel.attach(container);
    dispatchEvent(Event.TOOL_STACK_CHANGED);
  }

  /** Closes the current tool, reverting its changes, unless it is not cancelable. */
  public void closeTool() {
    AbstractToolPanel panel = getCurrentTool();
    // With an empty stack or a panel that is not cancelable, nothing closes and no event is sent.
    if (panel != null && panel.isCancelable()) {
      toolStack.remove(panel);
      // Closing always passes revertChanges as true.
      panel.detach(true);
      dispatchEvent(Event.TOOL_STACK_CHANGED);
    }
  }
}
