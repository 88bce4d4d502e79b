package ly.img.android.pesdk.backend.model.state.manager;

/** A state model of a StateHandler; its events reach that handler's listeners. */
public class ImglyState {
  private StateHandler stateHandler;

  protected void bindStateHandler(StateHandler stateHandler) {
    this.stateHandler = stateHandler;
  }

  protected StateHandler getStateHandler() {
    return stateHandler;
  }

  /**
   * Events sent before a StateHandler is bound are dropped, not queued.
   */
  public void dispatchEvent(String event) {
    if (stateHandler != null) {
      stateHandler.dispatch(event);
    }
  }
}
