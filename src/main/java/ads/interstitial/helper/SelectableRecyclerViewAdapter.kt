/*
 * Adds a multi-select mode to a ListAdapter by wrapping each row view in an inflated layout that
 * holds a checkbox, and by keeping a checked flag for each adapter position in entries created on
 * first use. A long click turns select mode on, checks that row and redraws every position so the
 * checkboxes appear. After that, clicks toggle the checkbox and report to the listener; outside
 * select mode they call the subclass's onItemClick. Cancel, mark all and unmark all walk every
 * position in a background coroutine, switching to the main thread for each change and notify,
 * then call the matching suspend listener method.
 */
package ads.interstitial.helper

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.RelativeLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import valnotia.studios.awan.R

//Selection Modeli için adaptörü kolaylaştıran bir adaptör sınıfı
abstract class SelectableRecyclerViewAdapter<T: Any>(callback: DiffUtil.ItemCallback<T>):
  ListAdapter<T, RecyclerView.ViewHolder>(callback){

  //Dinleyici için interface
  interface SelectionListener{
    /**
     * Called from a row click with bindingAdapterPosition, after the checkbox has already been
     * toggled.
     */
    fun onItemSelected(position: Int)
    fun onItemUnselected(position: Int)

    fun onSelectModeStarted()
    /**
     * Each suspend method here is called at the end of a coroutine loop, back on
     * Dispatchers.Default rather than on the main thread.
     */
    suspend fun onSelectionFinished()
    suspend fun cancelSelectMode()

    suspend fun markAll()
    suspend fun unMarkAll()
  }
  /**
   * Entries are matched by adapter position, not by the item at that position.
   */
  private data class SelectableItem(var position: Int, var isChecked: Boolean): Any()

  private val scope = CoroutineScope(Dispatchers.Default)

  private var selectMode = false
  private var listener: SelectionListener? = null

  /* Holder'ı bağlanan öğelere göz atar ve seçim moduna göre onlara uygun mu değil mi diye
  uygularlar*/
  override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
    (holder as SelectableRecyclerViewAdapter<*>.ViewHolder).bindSelectState()
  }
  override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
    (holder as SelectableRecyclerViewAdapter<*>.ViewHolder).bindSelectState()
  }

  /*Eğer bu konumdaki öğe seçilebilir öğeler listesinde değilse listeye onu ekler ve sonrasında
  bu konumdaki öğeyi bulup döndürür.*/
  private fun getOrCreateItem(position: Int): SelectableItem{
    // Linear scan, so each position gets one entry the first time it is asked for.
    if (! selectableItems.any { it.position == position}){
      selectableItems.add(SelectableItem(position, false))
    }

    // The add above guarantees a match, so indexing [0] cannot fail.
    return selectableItems.filter { it.position == position}[0]
  }

  fun setOnSelectionListener(listener: SelectionListener){
    this.listener = listener
  }

  fun isSelectModeOn() = selectMode

  private val selectableItems = mutableListOf<SelectableItem>()

  /**
   * Positions with no entry yet count as unchecked.
   */
  fun getCheckedCount() = selectableItems.filter { it.isChecked }.size

  //Seçili konumlardaki öğeleri verilen veri kaynağından döndürür
  fun <T> getCheckedItems(dataSource: List<T>): List<T>{
    val selected = selectableItems.filter { it.isChecked }.map { it.position }
    // Example: checked positions [0, 2] with dataSource [a, b, c] give [a, c]; indexOf uses the
    // first occurrence, so equal elements share one index.
    return dataSource.filter { dataSource.indexOf(it) in selected }
  }

  fun cancelSelectMode(){
    // Cleared before the loop, so holders rebound by notifyItemChanged hide their checkboxes.
    selectMode = false

    // The loop runs on Dispatchers.Default. The entries are changed on the main thread, where the
    // holders read and change them too, and each notifyItemChanged runs there.
    scope.launch {
      for (position in 0 until itemCount) {
        withContext(Dispatchers.Main){
          getOrCreateItem(position).isChecked = false
          notifyItemChanged(position)
        }
      }
      // Emptied after every position is unchecked, so the next select mode starts with no entries.
      withContext(Dispatchers.Main){ selectableItems.clear() }
      listener?.cancelSelectMode()
    }

  }

  fun markAll(){
    scope.launch {
      for (position in 0 until itemCount) {
        withContext(Dispatchers.Main){
          with (getOrCreateItem(position)) {
            // Only positions whose flag actually changes are redrawn.
            if (! isChecked) {
              isChecked = true
              notifyItemChanged(position)
            }
          }
        }
      }

      listener?.markAll()
    }
  }

  fun unMarkAll(){
    scope.launch {
      for (position in 0 until itemCount) {
        withContext(Dispatchers.Main){
          with (getOrCreateItem(position)) {
            if (isChecked) {
              isChecked = false
              notifyItemChanged(position)
            }
          }
        }
      }

      listener?.unMarkAll()
    }
  }

  //Holderların base sınıfı
  abstract inner class ViewHolder(view: View, viewGroup: ViewGroup):
    RecyclerView.ViewHolder(wrap(view, viewGroup)){

    /**
     * The parent is the wrapper, because wrap has already added the view to it before this
     * initializer runs.
     */
    protected val container: View = view.parent as View
    protected val checkBox: CheckBox = container.findViewById(R.id.listSelectItemCheckBoc)

    init {
      initializeListeners()
    }

    fun bindSelectState(){
      // Öğenin konumu -1 ise (adaptöre bağlı değilse) işleme devam etmeyiz.
      if (bindingAdapterPosition == RecyclerView.NO_POSITION) return
      // Reapplies the listeners every time the checkbox is refreshed on attach or detach.
      initializeListeners()

      if (selectMode){
        checkBox.visibility = View.VISIBLE
        checkBox.isChecked = getOrCreateItem(bindingAdapterPosition).isChecked
      }
      else {
        checkBox.visibility = View.GONE
        checkBox.isChecked = false
      }
    }

    protected abstract fun onItemClick()

    fun initializeListeners(){
      // A non-clickable checkbox leaves touches to the container's click and long-click listeners.
      checkBox.isClickable = false

      container.setOnLongClickListener {
        if (! selectMode){
          listener?.onSelectModeStarted()

          selectMode = true
          // The listener hears onSelectModeStarted before the flag is set and before this row is
          // checked.
          getOrCreateItem(bindingAdapterPosition).isChecked = true

          // Checkbox'ların görünmesi için tüm öğeleri yeniden çizdirir
          scope.launch {
            for (position in 0 until itemCount) {
              withContext(Dispatchers.Main){
                notifyItemChanged(position)
              }
            }
            listener?.onSelectionFinished()
          }

          true
        }
        else false
      }
      container.setOnClickListener {
        if (! selectMode){
          onItemClick()
        }
        else {
          // toggle() also fires the checked-change listener, which stores the same value as the
          // next line.
          checkBox.toggle()
          getOrCreateItem(bindingAdapterPosition).isChecked = checkBox.isChecked

          if (checkBox.isChecked) listener?.onItemSelected(bindingAdapterPosition)
          else listener?.onItemUnselected(bindingAdapterPosition)
        }
      }

      // This also fires when bindSelectState sets the box, so clearing it outside select mode
      // stores false for that position.
      checkBox.setOnCheckedChangeListener { _, isChecked ->
        getOrCreateItem(bindingAdapterPosition).isChecked = isChecked
      }
    }

  }

  companion object Holder{
    /*Verilen görünümü, seçim checkbox'ını barındıran selectable_item_wrapper RelativeLayout'una
  (genişlik tam, yükseklik içeriğe göre) ekler ve layout'u döndürür.*/
    private fun wrap(view: View, parent: ViewGroup): RelativeLayout {
      val layout = LayoutInflater.from(view.context)
        .inflate(R.layout.selectable_item_wrapper, parent, false) as RelativeLayout

      layout.layoutParams = RelativeLayout.LayoutParams(
        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT)

      view.layoutParams = ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

      // Index 0 places the row view before the wrapper's own children, such as the checkbox.
      layout.addView(view, 0)
      return layout
    }
  }
}
