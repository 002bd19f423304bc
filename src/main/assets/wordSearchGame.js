// The rules of the word search: placing the words in the grid and telling a found line from a
// wrong one. The page wordSearchHtml5.html uses it; node's test runner loads it too.
var WordSearch = (function () {
    // Across, down and both diagonals, each forwards and backwards, as [row step, column step].
    var DIRECTIONS = [[0, 1], [1, 0], [1, 1], [-1, 1], [0, -1], [-1, 0], [-1, -1], [1, -1]];
    var LETTERS = 'ABCDEFGHIJKLMNOPQRSTUVWXYZ';

    function fits(grid, word, row, col, dir) {
        for (var i = 0; i < word.length; i++) {
            var r = row + i * dir[0], c = col + i * dir[1];
            if (r < 0 || c < 0 || r >= grid.length || c >= grid.length) return false;
            // Words cross only where their letters agree.
            if (grid[r][c] !== null && grid[r][c] !== word[i]) return false;
        }
        return true;
    }

    function tryPlaceAll(words, size, random) {
        var grid = [];
        for (var r = 0; r < size; r++) {
            grid.push([]);
            for (var c = 0; c < size; c++) grid[r].push(null);
        }
        for (var w = 0; w < words.length; w++) {
            var word = words[w], placed = false;
            for (var attempt = 0; attempt < 300 && !placed; attempt++) {
                var dir = DIRECTIONS[Math.floor(random() * DIRECTIONS.length)];
                var row = Math.floor(random() * size), col = Math.floor(random() * size);
                if (fits(grid, word, row, col, dir)) {
                    for (var i = 0; i < word.length; i++) grid[row + i * dir[0]][col + i * dir[1]] = word[i];
                    placed = true;
                }
            }
            if (!placed) return null;
        }
        return grid;
    }

    /**
     * A size x size grid of letters in which every word lies in a straight line; the other cells
     * hold random letters. random() works as Math.random.
     */
    function createGrid(words, size, random) {
        // The longest words go first, while the grid is still empty.
        var sorted = words.slice().sort(function (a, b) { return b.length - a.length; });
        for (var tries = 0; tries < 50; tries++) {
            var grid = tryPlaceAll(sorted, size, random);
            if (grid) {
                for (var r = 0; r < size; r++)
                    for (var c = 0; c < size; c++)
                        if (grid[r][c] === null) grid[r][c] = LETTERS[Math.floor(random() * LETTERS.length)];
                return grid;
            }
        }
        throw new Error('The words do not fit in a grid of ' + size);
    }

    /** The cells from a to b ({row, col} each) when they lie in one straight line, else null. */
    function lineCells(a, b) {
        var dr = b.row - a.row, dc = b.col - a.col;
        if (dr !== 0 && dc !== 0 && Math.abs(dr) !== Math.abs(dc)) return null;
        var steps = Math.max(Math.abs(dr), Math.abs(dc)), cells = [];
        for (var i = 0; i <= steps; i++)
            cells.push({row: a.row + i * Math.sign(dr), col: a.col + i * Math.sign(dc)});
        return cells;
    }

    /** The word, of those not yet found, that the cells spell either way, else null. */
    function wordAt(grid, cells, words, found) {
        var text = cells.map(function (cell) { return grid[cell.row][cell.col]; }).join('');
        var reversed = text.split('').reverse().join('');
        for (var i = 0; i < words.length; i++)
            if (!found[words[i]] && (words[i] === text || words[i] === reversed)) return words[i];
        return null;
    }

    return {createGrid: createGrid, lineCells: lineCells, wordAt: wordAt};
})();

if (typeof module !== 'undefined') module.exports = WordSearch;
