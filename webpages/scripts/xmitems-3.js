// The item page of the web store (ItemDetailServlet, /items). The page writes the style's items as
// the rows of mxTmp, one per item and store:
//   [0] item id, [1] colour, [2] size, [3] second size, [4] store id, [5] store, [6] quantity in
//   stock, [7] prices by item, [8] prices shown with tax, [9] price, [10] price as text,
//   [11] price with tax, [12] as text, [13] item's own price, [14] as text, [15] with tax, [16] as text.
// The lists selectColor, selectSize, selectSecSize and selectStore of the form formItems are there
// only when they have a choice to offer; each offers what the lists above it leave. The chosen row
// fills the hidden itemID, storeID and price that Buy Now posts, and the shown price and stock.

var chosenRow = null;

// The rows that the lists above the given one leave: 1 colour, 2 size, 3 second size, 4 store.
function matchingRows(list) {
  var form = document.formItems;
  var rows = [];
  for (var i = 0; i < mxTmp.length; i++) {
    var row = mxTmp[i];
    if (list > 1 && form.selectColor && form.selectColor.value != String(row[1])) continue;
    if (list > 2 && form.selectSize && form.selectSize.value != String(row[2])) continue;
    if (list > 3 && form.selectSecSize && form.selectSecSize.value != String(row[3])) continue;
    rows.push(row);
  }
  return rows;
}

// Fills a list (when the page has it) with the values of one column of the rows, each once, and
// keeps the choice made before when it is still offered.
function fillList(select, rows, valueColumn, textColumn) {
  if (!select) return;
  var chosen = select.value;
  var seen = {};
  select.options.length = 0;
  for (var i = 0; i < rows.length; i++) {
    var value = String(rows[i][valueColumn]);
    if (seen[value]) continue;
    seen[value] = true;
    select.options[select.options.length] = new Option(rows[i][textColumn], value, false, value == chosen);
  }
  if (select.selectedIndex < 0 && select.options.length > 0) select.selectedIndex = 0;
}

function createMenus() {
  fillList(document.formItems.selectColor, mxTmp, 1, 1);
  updateColor();
}

function updateColor() {
  fillList(document.formItems.selectSize, matchingRows(2), 2, 2);
  updateSize();
}

function updateSize() {
  fillList(document.formItems.selectSecSize, matchingRows(3), 3, 3);
  updateSecSize();
}

function updateSecSize() {
  fillList(document.formItems.selectStore, matchingRows(4), 4, 5);
  updateStore();
}

// Takes the row of the chosen store, or without a store list the first row in stock (else the
// first row), and shows its price and stock.
function updateStore() {
  var form = document.formItems;
  var rows = matchingRows(4);
  chosenRow = null;
  for (var i = 0; i < rows.length; i++) {
    if (form.selectStore ? form.selectStore.value == String(rows[i][4]) : rows[i][6] > 0) {
      chosenRow = rows[i];
      break;
    }
  }
  if (chosenRow == null && !form.selectStore && rows.length > 0) chosenRow = rows[0];
  if (chosenRow == null) {
    form.itemID.value = 0;
    form.storeID.value = 0;
    form.price.value = 0;
    form.selectPrice.value = "";
    form.selectExistence.value = nonAvailableLabel;
    return;
  }
  form.itemID.value = chosenRow[0];
  form.storeID.value = chosenRow[4];
  form.price.value = chosenRow[9];
  form.selectPrice.value = chosenRow[8] == 1 ? chosenRow[12] : chosenRow[10];
  form.selectSalePrice.value = "";
  if (chosenRow[6] > 0) {
    form.selectExistence.value = showQuantityExistences ? chosenRow[6] : inExistenceLabel;
  } else {
    form.selectExistence.value = nonAvailableLabel;
  }
}

// Buy Now posts only a chosen item and a whole quantity of 1 or more (no more than its stock when
// the store sells only what it has).
function checkQuantity() {
  var form = document.formItems;
  var quantity = parseInt(form.quantity.value, 10);
  if (chosenRow == null || (sellOnlyExistence && !(chosenRow[6] > 0))) {
    alert(nonAvailableLabel);
    return false;
  }
  if (isNaN(quantity) || quantity < 1) {
    alert("Please enter a quantity of 1 or more.");
    form.quantity.focus();
    return false;
  }
  if (sellOnlyExistence && quantity > chosenRow[6]) {
    alert(inExistenceLabel + " " + chosenRow[6]);
    form.quantity.focus();
    return false;
  }
  form.quantity.value = quantity;
  return true;
}
